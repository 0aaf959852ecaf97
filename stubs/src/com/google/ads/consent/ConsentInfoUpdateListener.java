/*
 * Stand-in for the Google consent SDK, which only talks to its consent service: holds the members
 * that this project calls.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
