/*
 * Stand-in for the Google Mobile Ads SDK, which only talks to its ad service: holds the members
 * that this project calls, and answers through standin.AdService.
 * Only its class names the extras bundle of a request.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
