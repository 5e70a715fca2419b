package com.Midebex.Captain;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * Hands GCM's intents to {@link GCMIntentService}, which lives outside the app's package.
 */
public class GCMReceiver extends GCMBroadcastReceiver {

    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        // Without this, the default name, app package plus .GCMIntentService, is used.
        return GCMIntentService.class.getName();
    }
}
