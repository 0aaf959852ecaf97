/*
 * Stand-in for the Google Mobile Ads SDK, which only talks to its ad service: holds the members
 * that this project calls, under the names it calls them, and answers through standin.AdService.
 * d is the banner request, built by new d.a().a().
 */
package com.google.android.gms.ads.a;

public class d {

    public static class a {

        public d a() {
            return new d();
        }
    }
}
