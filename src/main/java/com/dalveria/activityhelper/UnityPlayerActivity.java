/*
 * Unity player activity that builds an Activity_Helper in onCreate and forwards its lifecycle,
 * result, intent, configuration and focus callbacks to it, each after the Unity superclass has
 * handled them. Callbacks without arguments go through invokeZeroParameterMethod by method name,
 * while callbacks carrying data use the helper's matching typed methods. The helper field is
 * assigned only in onCreate, so every later callback relies on that construction having succeeded.
 */
package com.dalveria.activityhelper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

public class UnityPlayerActivity extends com.unity3d.player.UnityPlayerActivity {

    private Activity_Helper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Failures in constructing the helper or in its onCreate are caught and logged with the
        // exception message, so activity creation itself still completes.
        try {
            helper = new Activity_Helper();
            helper.onCreate(savedInstanceState);
        } catch (Exception e) {
            Log.i("NATIVE", "Failed to create proxyHelper: " + e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The string must match the helper's method name exactly; super runs first, so the helper
        // is notified only after Unity's own handling.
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
    public void onBackPressed() {
        super.onBackPressed();
        helper.invokeZeroParameterMethod("onBackPressed");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        helper.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent rather than the launching
        // one, and it runs before the helper is notified.
        setIntent(intent);
        helper.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.invokeZeroParameterMethod("onDestroy");
    }

    public void onPause() {
        super.onPause();
        helper.invokeZeroParameterMethod("onPause");
    }

    public void onResume() {
        super.onResume();
        helper.invokeZeroParameterMethod("onResume");
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        helper.onRestoreInstanceState(savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        helper.onConfigurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        helper.onWindowFocusChanged(hasFocus);
    }

    /**
     * These key handlers add nothing and pass every event straight to Unity's implementation.
     */
    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }
}
