/*
 * Checks four things: the launcher activity hands its lifecycle to the proxy, back finishes it,
 * the native activity keeps back and refocuses the player after a resume, and both activities
 * start with empty meta-data.
 */
package com.dalveria.activityhelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mitanor.archiver.d.h.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivitiesTest {

    @Test
    public void callbacksReachTheProxyAndBackFinishes() throws Exception {
        var controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Start.awaitRequests();
        // After resume the proxy has stored this activity in a's instance; the pause below clears
        // it again.
        assertSame(controller.get(), a.c().d());
        controller.pause().get().onBackPressed();
        assertNull(a.c().d());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void nativeActivityConsumesBackAndRefocusesThePlayer() throws Exception {
        var controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
        UnityPlayerNativeActivity activity = controller.get();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        // The player is the content view's first child. Another focusable view then takes the
        // focus, so the test can see focus come back to the player.
        View player = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        View other = new View(activity);
        other.setFocusable(true);
        activity.addContentView(other, new ViewGroup.LayoutParams(1, 1));
        other.requestFocus();
        controller.pause().resume();
        Start.awaitRequests();
        assertTrue(player.isFocused());
    }

    @Test
    public void bothRunOnWithoutAProxy() {
        var app = RuntimeEnvironment.getApplication();
        // Removes "proxy_class" and "mod_id"; the test passes if neither setup throws.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.clear();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
    }
}
