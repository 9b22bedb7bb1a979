// Stand-in for the Unity engine's player view: no rendering, no native code.
package com.unity3d.player;

import android.app.Activity;
import android.view.View;

public class UnityPlayer extends View {

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setFocusableInTouchMode(true);
    }
}
