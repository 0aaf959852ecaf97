/*
 * Stand-in for the Facebook Audience Network SDK, which only talks to its ad service: holds the
 * members that this project calls, and answers through standin.AdService.
 */
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
