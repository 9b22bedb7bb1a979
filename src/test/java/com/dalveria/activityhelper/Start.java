/*
 * Starts the update server, builds the launcher activity, waits for its update requests and prints
 * the latest dialog. The other tests also use awaitRequests and requests to wait on the background
 * HTTP thread by counting its log lines.
 */
package com.dalveria.activityhelper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import updates.UpdateServer;

/** The game's start (README): the launcher activity on Robolectric, with the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        HttpsServer server = UpdateServer.start();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        awaitRequests();
        ShadowAlertDialog prompt = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        System.out.println("prompt: " + prompt.getTitle() + " | " + prompt.getMessage());
        server.stop(0);
    }

    /** Waits until each update request sent has ended, then runs what they handed the UI thread. */
    public static void awaitRequests() throws InterruptedException {
        // Polls every 20 ms for at most 500 rounds (about 10 s) while more "GET" lines than
        // "ended" lines have been logged.
        for (int i = 0; i < 500 && requests("GET") > requests("ended"); i++) {
            Thread.sleep(20);
        }
        // Runs main-looper tasks, such as a prompt that a callback posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static long requests(String word) {
        return ShadowLog.getLogsForTag("http").stream().filter(log -> log.msg.startsWith(word)).count();
    }
}
