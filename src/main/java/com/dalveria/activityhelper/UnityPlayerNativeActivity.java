/*
 * Variant of the proxy activity for Unity's native player activity: it creates an Activity_Helper
 * in onCreate and relays lifecycle, result, intent, configuration and focus callbacks to it,
 * either by method name or through typed calls. It differs from the plain variant in ordering and
 * key handling. The helper hears onPause before Unity pauses, onResume first hands the Unity
 * player object to maintainUnityPlayerState, and the back key is intercepted in onKeyDown rather
 * than through onBackPressed.
 */
package com.dalveria.activityhelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

public class UnityPlayerNativeActivity extends com.unity3d.player.UnityPlayerNativeActivity {
    private Activity_Helper helper = null;
    /**
     * Log tag used when helper creation fails.
     */
    String TAG = "NATIVE";

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            helper = new Activity_Helper();
            helper.onCreate(savedInstanceState);
        }catch(Exception e){
            Log.i(TAG, "Failed to create proxyHelper: "+ e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        helper.invokeZeroParameterMethod("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        helper.invokeZeroParameterMethod("onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        helper.invokeZeroParameterMethod("onRestart");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        helper.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets getIntent return the newest one before the helper
        // reacts.
        setIntent(intent);
        helper.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.invokeZeroParameterMethod("onDestroy");
    }

    public void onPause(){
        // Unlike the other callbacks, the helper is told first here and super.onPause follows.
        helper.invokeZeroParameterMethod("onPause");
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // The player instance inherited from the superclass is handed over after super.onResume
        // and before the name-based onResume forward.
        helper.maintainUnityPlayerState(mUnityPlayer);
        helper.invokeZeroParameterMethod("onResume");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState){
        super.onRestoreInstanceState(savedInstanceState);
        helper.onRestoreInstanceState(savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        helper.onConfigurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        helper.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back key is routed to the helper instead of the default handling
        if (keyCode==KeyEvent.KEYCODE_BACK){
            helper.invokeZeroParameterMethod("onBackPressed");
            // Returning true consumes the event, so super.onKeyDown never sees the back key and
            // Unity's default back handling does not run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return super.onKeyUp(keyCode, event);
    }
}
