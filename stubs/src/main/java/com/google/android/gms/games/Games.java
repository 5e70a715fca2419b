package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play games: the leaderboard service is not rebuilt,
 * a score is logged and the leaderboards screen is an action of this stand-in's own.
 */
public final class Games {

    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }

    public static final class Leaderboards {

        private static final String TAG = "Leaderboards";

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i(TAG, "submitScore " + leaderboardId + " " + score);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            Log.i(TAG, "getAllLeaderboardsIntent");
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }
    }
}
