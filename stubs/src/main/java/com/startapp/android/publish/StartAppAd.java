package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for StartApp's interstitial ad: the ad service is not rebuilt, each call logs.
 */
public class StartAppAd {

    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        Log.i(TAG, "loadAd");
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }
}
