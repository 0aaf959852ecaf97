/*
 * Stand-in for the Google Mobile Ads SDK, which only talks to its ad service: holds the members
 * that this project calls, under the names it calls them, and answers through standin.AdService.
 * e is the banner view; a(d) loads it, and a loaded banner shows a plain "Ad".
 */
package com.google.android.gms.ads.a;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

import standin.AdService;

public class e extends FrameLayout {

    private String adUnitId;

    public e(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(d request) {
        AdService.load(adUnitId, () -> addView(AdService.placeholder(getContext())), () -> {
        });
    }
}
