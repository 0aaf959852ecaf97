/*
 * Stand-in for the Google consent SDK, which only talks to its consent service: holds the members
 * that this project calls, under the names it calls them.
 * a(ConsentStatus) answers the update, a(String) reports its failure.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void a(String reason);
}
