/*
 * Checks for a newer build by sending the id from com.mitanor.archiver.d.h.a.c().b() as a request
 * parameter through com.mitanor.archiver.d.j.b.b. In the callback's c method, it compares the
 * returned vercode with the installed versionCode on the activity's UI thread. If the remote code
 * is higher, it shows dialog b offering the returned url. Each dialog button and the no-update
 * branch call com.mitanor.archiver.d.h.b.e().
 */
package com.mitanor.archiver.d.l;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.mitanor.archiver.d.i.b;

import java.util.HashMap;

import org.json.JSONObject;

public class a {

	public static void a() {
		HashMap<String, String> params = new HashMap<>();
		params.put("id", String.valueOf(com.mitanor.archiver.d.h.a.c().b()));

		com.mitanor.archiver.d.j.b.b(params, "https://updates.example/detail_id_sdk?", new com.mitanor.archiver.d.k.a() {
			@Override
			public void c(JSONObject json) {
				// optInt yields 0 when vercode is absent, which cannot exceed a non-negative
				// installed versionCode, so no dialog appears.
				final int vercode = json.optInt("vercode");
				Log.e("upd>>>>", "currentVercode>>>" + vercode);
				final String updateDes = json.optString("update_des");
				final String url = json.optString("url");
				final Activity activity = com.mitanor.archiver.d.h.a.c().d();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Stays 0 if the package lookup fails, so any positive remote vercode then
						// triggers the dialog.
						int versionCode = 0;
						try {
							versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
						Log.e("upd>>>>", "versionCode>>>" + versionCode);
						// Example: remote 12 against installed 10 shows the dialog; 10 against 10
						// skips it and goes straight to e().
						if (vercode > versionCode) {
							new b(activity, "发现最新Mod版", updateDes, "暂不更新", "立即更新", new b.c() {
								@Override
								public void a() {
									// The url is opened with ACTION_VIEW before e() runs.
									activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
									com.mitanor.archiver.d.h.b.e();
								}

								@Override
								public void cancel() {
									com.mitanor.archiver.d.h.b.e();
								}
							}).show();
						}else{
							com.mitanor.archiver.d.h.b.e();
						}
					}
				});
			}

			@Override
			public void b(int code, String err) {

				final Activity activity = com.mitanor.archiver.d.h.a.c().d();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void a() {

			}
		});
	}
}
