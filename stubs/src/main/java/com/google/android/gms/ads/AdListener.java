package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener: the ad service is not rebuilt.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
