/*
 * Stand-in for the Facebook Audience Network SDK, which only talks to its ad service: holds the
 * members that this project calls, and answers through standin.AdService.
 * initialize starts the SDK: here there is nothing to start.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
