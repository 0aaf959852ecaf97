/*
 * Stand-in for the Google Mobile Ads SDK, which only talks to its ad service: holds the members
 * that this project calls, under the names it calls them, and answers through standin.AdService.
 * AdSize.a is the standard 320x50 banner.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
