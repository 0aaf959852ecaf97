/*
 * Stand-in for the Facebook Audience Network SDK, which only talks to its ad service: holds the
 * members that this project calls, and answers through standin.AdService.
 */
package com.facebook.ads;

import android.content.Context;

import standin.AdService;

public class NativeAd implements Ad {

    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        // Never calls onMediaDownloaded, which the SDK calls once the ad's media has downloaded.
        AdService.load(placementId, () -> config.listener.onAdLoaded(this),
                () -> config.listener.onError(this, new AdError("No fill")));
    }
}
