package com.Midebex.Captain;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the push server about this device's GCM registration.
 */
public final class ServerUtilities {

    private ServerUtilities() {
    }

    /**
     * Registers this device on the push server.
     */
    static void register(Context context, String regId) {
        Log.i(CommonUtilities.TAG, "registering device (regId = " + regId + ")");
        // Only a 200 answer marks the device registered; otherwise the stored flag is left
        // unchanged.
        if (get(regId, "")) {
            GCMRegistrar.setRegisteredOnServer(context, true);
        }
    }

    /**
     * Unregisters this device from the push server.
     */
    static void unregister(Context context, String regId) {
        Log.i(CommonUtilities.TAG, "unregistering device (regId = " + regId + ")");
        // A failed request leaves the device marked as registered on the server.
        if (get(regId, "&unregister=1")) {
            GCMRegistrar.setRegisteredOnServer(context, false);
        }
    }

    /**
     * Sends the request to the server set in the system property server.url, else to SERVER_URL;
     * true when the server answers 200.
     */
    private static boolean get(String regId, String extra) {
        HttpURLConnection conn = null;
        try {
            // The base must end in a query parameter awaiting the id; "reg 1" is sent as "reg+1".
            String url = System.getProperty("server.url", CommonUtilities.SERVER_URL)
                    + URLEncoder.encode(regId, "UTF-8") + "&app_name=" + CommonUtilities.APP_NAME + extra;
            conn = (HttpURLConnection) new URL(url).openConnection();
            int status = conn.getResponseCode();
            if (status == 200) {
                return true;
            }
            Log.e(CommonUtilities.TAG, "Server answered " + status + " to " + url);
        } catch (IOException e) {
            Log.e(CommonUtilities.TAG, "Server request failed", e);
        } finally {
            // Also runs after the early return on 200.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }
}
