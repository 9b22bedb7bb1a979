/*
 * Stores the resumed activity in a's instance and starts the update check on each resume, until
 * e() records that the check has ended.
 */
package com.mitanor.archiver.d.h;

import android.app.Activity;

/** The proxy that Activity_Helper hands the activity's callbacks. */
public class b {

	static boolean ended;

	private final Activity activity;

	public b(Activity activity) {
		this.activity = activity;
	}

	public void onResume() {
		a.c().a(activity);
		if (!ended) {
			com.mitanor.archiver.d.l.a.a();
		}
	}

	public void onPause() {
		a.c().a(null);
	}

	/** Records that the update check has ended. */
	public static void e() {
		ended = true;
	}
}
