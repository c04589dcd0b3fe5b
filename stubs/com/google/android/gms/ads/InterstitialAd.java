package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play Services interstitial, which Maven Central does not serve. The ad service
 * is not rebuilt: a load succeeds at once and tells the listener on the main looper after the call
 * returns, as a real load finishes later; show only counts the ads shown, for tests to read.
 */
public class InterstitialAd {
    public static int shownCount;

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows nothing, unlike Play Services; it only counts.
     */
    public void show() {
        loaded = false;
        shownCount++;
    }
}
