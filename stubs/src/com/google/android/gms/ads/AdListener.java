/*
 * Stand-in for the Google Mobile Ads SDK, which only talks to its ad service: holds the members
 * that this project calls, under the names it calls them, and answers through standin.AdService.
 * a() is the loaded callback, c() the closed one.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
