/*
 * Builds the proxy once, in onCreate, through its public constructor that takes
 * UnityPlayer.currentActivity. Every later callback looks up the proxy's public method with the
 * same name and exact parameter types. onCreate must come first: until it sets proxy, every call
 * does nothing. A callback that the proxy does not declare is skipped without error.
 */
package com.dalveria.activityhelper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/** Hands the activities' callbacks by reflection to the proxy that the meta-data "proxy_class" names. */
public class Activity_Helper {

    private Object proxy;

    /**
     * Any failure here is thrown to the caller and leaves proxy null. Examples are missing
     * meta-data, no "proxy_class" (which hands null to Class.forName) or no public constructor
     * taking Activity.
     */
    public void onCreate(Bundle savedInstanceState) throws Exception {
        Activity activity = UnityPlayer.currentActivity;
        String proxyClass = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("proxy_class");
        proxy = Class.forName(proxyClass).getConstructor(Activity.class).newInstance(activity);
        invoke("onCreate", new Class<?>[] {Bundle.class}, savedInstanceState);
    }

    public void invokeZeroParameterMethod(String name) {
        invoke(name, new Class<?>[0]);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        invoke("onActivityResult", new Class<?>[] {int.class, int.class, Intent.class}, requestCode, resultCode, intent);
    }

    public void onNewIntent(Intent intent) {
        invoke("onNewIntent", new Class<?>[] {Intent.class}, intent);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        invoke("onRestoreInstanceState", new Class<?>[] {Bundle.class}, savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        invoke("onConfigurationChanged", new Class<?>[] {Configuration.class}, newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // getMethod matches types exactly, so the proxy must declare
        // onWindowFocusChanged(boolean), not Boolean. Method.invoke unboxes the boxed argument.
        invoke("onWindowFocusChanged", new Class<?>[] {boolean.class}, hasFocus);
    }

    /** Gives the player the input focus again, so that keys reach the game. */
    public void maintainUnityPlayerState(UnityPlayer player) {
        player.requestFocus();
    }

    private void invoke(String name, Class<?>[] parameterTypes, Object... args) {
        if (proxy == null) {
            return; // onCreate failed and logged why.
        }
        try {
            proxy.getClass().getMethod(name, parameterTypes).invoke(proxy, args);
        } catch (NoSuchMethodException e) {
            // Not a callback that the proxy takes.
        } catch (ReflectiveOperationException e) {
            // This also covers an exception thrown inside the proxy's method, which arrives
            // wrapped in InvocationTargetException.
            throw new RuntimeException(e);
        }
    }
}
