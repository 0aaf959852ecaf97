/*
 * Stand-in for the Google consent SDK, which only talks to its consent service: holds the members
 * that this project calls, under the names it calls them.
 * The status is the one last chosen in the consent form, kept on the device; UNKNOWN before
 * any choice. An empty publisher id fails the update, as the service refuses it. f() tells
 * whether the user is in the EEA or unknown: here always true.
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

import standin.AdService;

public class ConsentInformation {

    private final SharedPreferences store;

    private ConsentInformation(Context context) {
        store = context.getSharedPreferences("consent_standin", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        for (String publisherId : publisherIds) {
            if (publisherId == null || publisherId.isEmpty()) {
                AdService.post(() -> listener.a("Invalid publisher id"));
                return;
            }
        }
        ConsentStatus status = ConsentStatus.valueOf(store.getString("status", ConsentStatus.UNKNOWN.name()));
        AdService.post(() -> listener.a(status));
    }

    public boolean f() {
        return true;
    }

    void setConsentStatus(ConsentStatus status) {
        store.edit().putString("status", status.name()).apply();
    }
}
