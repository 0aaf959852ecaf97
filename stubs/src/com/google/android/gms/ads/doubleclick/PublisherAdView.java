/*
 * Stand-in for the Google Mobile Ads SDK, which only talks to its ad service: holds the members
 * that this project calls, and answers through standin.AdService.
 * The banner view; loadAd(PublisherAdRequest) loads it, and a loaded banner shows a plain "Ad".
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import standin.AdService;

public class PublisherAdView extends FrameLayout {

    private String adUnitId;

    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * Sizes are ignored; the SDK sizes the banner from them.
     */
    public void setAdSizes(AdSize... adSizes) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(PublisherAdRequest request) {
        // A failed load changes nothing and reports nothing.
        AdService.load(adUnitId, () -> addView(AdService.placeholder(getContext())), () -> {
        });
    }
}
