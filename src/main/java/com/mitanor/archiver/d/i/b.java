/*
 * Builds a two-button dialog whose clicks both go to one listener; the caller still has to create
 * or show it.
 */
package com.mitanor.archiver.d.i;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The mod's prompt: the confirm button calls the listener's a(), the cancel button its cancel(). */
public class b extends AlertDialog.Builder {

	public interface c {
		void a();

		void cancel();
	}

	public b(Activity activity, String title, String message, String cancelText, String confirmText, final c listener) {
		super(activity);
		// Each click handler only calls the listener, which must be non-null. As with any
		// AlertDialog, the dialog closes after either button.
		setTitle(title).setMessage(message).setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.cancel();
			}
		}).setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.a();
			}
		});
	}
}
