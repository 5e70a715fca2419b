package com.unity3d.player;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Stand-in for Unity's native library under Robolectric: NativeActivity's onCreate would load
 * the engine's native code, so it runs only Activity's own onCreate.
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {

    @RealObject
    private NativeActivity nativeActivity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        reflector(ActivityReflector.class, nativeActivity).onCreate(savedInstanceState);
    }

    @ForType(Activity.class)
    interface ActivityReflector {

        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
