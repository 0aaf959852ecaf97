/*
 * Stand-in for the Google consent SDK, which only talks to its consent service: holds the members
 * that this project calls.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
