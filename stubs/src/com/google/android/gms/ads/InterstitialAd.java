/*
 * Stand-in for the Google Mobile Ads SDK, which only talks to its ad service: holds the members
 * that this project calls, and answers through standin.AdService.
 * show() shows the loaded ad, which closes at once, later on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdService;

public class InterstitialAd {

    private String adUnitId;
    private AdListener listener;
    private boolean loaded, loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        AdService.load(adUnitId, () -> {
            loading = false;
            loaded = true;
            listener.onAdLoaded();
        }, () -> {
            loading = false;
            listener.onAdFailedToLoad(3);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        // Nothing is drawn here: the only effect is the posted onAdClosed, where the SDK opens a
        // full-screen ad.
        if (loaded) {
            loaded = false;
            AdService.post(listener::onAdClosed);
        }
    }
}
