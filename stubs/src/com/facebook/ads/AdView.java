/*
 * Stand-in for the Facebook Audience Network SDK, which only talks to its ad service: holds the
 * members that this project calls, and answers through standin.AdService.
 * The banner view; a loaded banner shows a plain "Ad".
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.AdService;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;

    /**
     * adSize is ignored here; the SDK's AdView uses it to size the banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        AdService.load(placementId, () -> {
            addView(AdService.placeholder(getContext()));
            config.listener.onAdLoaded(this);
        }, () -> config.listener.onError(this, new AdError("No fill")));
    }
}
