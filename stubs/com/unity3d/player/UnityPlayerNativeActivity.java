// Stand-in for the Unity engine's native activity: the same as the UnityPlayerActivity stand-in.
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
