package com.google.android.gms.common.api;

import android.util.Log;

/**
 * Stand-in for the Google Play services client: sign-in is not rebuilt, connect signs in at once.
 */
public class GoogleApiClient {

    private static final String TAG = "GoogleApiClient";

    private boolean connected;

    public void connect() {
        Log.i(TAG, "connect");
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }
}
