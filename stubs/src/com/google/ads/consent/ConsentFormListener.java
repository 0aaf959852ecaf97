/*
 * Stand-in for the Google consent SDK, which only talks to its consent service: holds the members
 * that this project calls, under the names it calls them.
 * a() loaded, a(String) error, b() opened, a(ConsentStatus, Boolean) closed.
 */
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void a() {
    }

    public void a(String reason) {
    }

    public void b() {
    }

    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }
}
