/*
 * Keeps one shared instance that holds the currently resumed activity and reads the mod id from
 * that activity's application meta-data.
 */
package com.mitanor.archiver.d.h;

import android.app.Activity;
import android.content.pm.PackageManager;

/** The mod's state: c() its one instance, d() the current activity, b() the mod's id. */
public class a {

	private static final a instance = new a();

	/**
	 * Null before the first resume and after each pause; b() then fails with NullPointerException.
	 */
	private Activity activity;

	public static a c() {
		return instance;
	}

	/** The mod's id, the application meta-data "mod_id"; 0 if the package lookup fails. */
	public int b() {
		try {
			return activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt("mod_id");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	public Activity d() {
		return activity;
	}

	void a(Activity activity) {
		this.activity = activity;
	}
}
