/*
 * Stand-in for the Google Mobile Ads SDK, which only talks to its ad service: holds the members
 * that this project calls, under the names it calls them, and answers through standin.AdService.
 * o.a(Context, String) starts the SDK: here there is nothing to start.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class o {

    public static void a(Context context, String applicationId) {
    }
}
