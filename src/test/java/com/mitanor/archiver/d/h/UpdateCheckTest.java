/*
 * Runs the update check against UpdateServer. A newer version gives a prompt whose confirm button
 * opens that version's URL. A failed request leads to another try on the next resume, while a
 * version that is not newer ends the check.
 */
package com.mitanor.archiver.d.h;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.dalveria.activityhelper.Start;
import com.dalveria.activityhelper.UnityPlayerActivity;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import updates.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	private HttpsServer server;

	/** Each test is a new process, where no check has ended yet. */
	@Before
	public void newProcess() throws Exception {
		// ended is static, so without this reset a previous test's result would carry into this
		// one.
		b.ended = false;
		server = UpdateServer.start();
	}

	@After
	public void stopServer() {
		// Frees port 443 for the next test's server.
		server.stop(0);
	}

	@Test
	public void newerVersionIsPromptedAndConfirmOpensItsUrl() throws Exception {
		var controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		Start.awaitRequests();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版 Mod: 修复闪退", shadowOf(prompt).getMessage());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://updates.example/mods/1.apk", opened.getDataString());
	}

	/** Mod 3 isn't listed (404), mod 2 is not newer than versionCode 1, mod 1 is. */
	@Test
	public void failedRequestIsTriedAgainAndNoNewerVersionEndsTheCheck() throws Exception {
		// Not resumed yet, so each loop's resume starts a check with the id set just before it.
		var controller = Robolectric.buildActivity(UnityPlayerActivity.class).create().start();
		for (int modId : new int[] {3, 2, 1}) {
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
					RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData.putInt("mod_id", modId);
			controller.resume();
			Start.awaitRequests();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			controller.pause();
		}
		// Trace: id 3 sends a GET and gets 404, which leaves the check open. Id 2 sends a GET, is
		// not newer and ends the check. Id 1 sends nothing, so no prompt appears even though it is
		// newer.
		assertEquals(2, Start.requests("GET"));
	}
}
