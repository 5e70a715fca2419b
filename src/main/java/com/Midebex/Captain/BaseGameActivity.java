package com.Midebex.Captain;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The game's one Play games sign-in, kept for the whole app.
 */
public class BaseGameActivity {

    /**
     * Static, so the whole process shares one client and a sign-in outlives any activity instance.
     */
    private static final GoogleApiClient mGoogleApiClient = new GoogleApiClient();

    public static boolean isSignedIn() {
        return mGoogleApiClient.isConnected();
    }

    public static GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public static void beginUserInitiatedSignIn() {
        mGoogleApiClient.connect();
    }
}
