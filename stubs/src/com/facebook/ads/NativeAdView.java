/*
 * Stand-in for the Facebook Audience Network SDK, which only talks to its ad service: holds the
 * members that this project calls, and answers through standin.AdService.
 * render gives a plain view that reads "Ad".
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import standin.AdService;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        // Ignores nativeAd; the SDK renders its content.
        return AdService.placeholder(context);
    }
}
