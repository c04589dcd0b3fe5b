package com.google.android.gms.ads;

/** Stand-in for the Play Services ads listener: told when an ad has loaded. */
public abstract class AdListener {
    /**
     * Play Services also has onAdClosed and other callbacks.
     */
    public void onAdLoaded() {
    }
}
