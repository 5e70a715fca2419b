package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for StartApp's SDK set-up: the ad service is not rebuilt, init logs.
 */
public final class StartAppSDK {

    private static final String TAG = "StartAppSDK";

    private StartAppSDK() {
    }

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
        Log.i(TAG, "init " + developerId + " " + appId + " " + returnAds);
    }
}
