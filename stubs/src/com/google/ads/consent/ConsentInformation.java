/*
 * Stand-in for the Google consent SDK, which only talks to its consent service: holds the members
 * that this project calls.
 * The status is the one last chosen in the consent form, kept on the device; UNKNOWN before
 * any choice. The one publisher id that this project passes is judged as AdService judges a
 * unit id: an empty one fails the update. The user's location counts as in the EEA or unknown.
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
        // A new object each call, reading the same stored preferences, where the SDK returns one
        // shared instance.
        return new ConsentInformation(context);
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        ConsentStatus status = ConsentStatus.valueOf(store.getString("status", ConsentStatus.UNKNOWN.name()));
        AdService.load(publisherIds[0], () -> listener.onConsentInfoUpdated(status),
                () -> listener.onFailedToUpdateConsentInfo("Invalid publisher id"));
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    void setConsentStatus(ConsentStatus status) {
        store.edit().putString("status", status.name()).apply();
    }
}
