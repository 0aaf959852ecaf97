/*
 * Wraps one private SharedPreferences file named "demo". It holds ad unit ids, the ad network
 * choice, the privacy URL, the consent and status flags, and an interstitial show counter. Every
 * write goes through the single editor created in the constructor and ends with apply, which
 * updates the in-memory values at once and writes the file in the background. Reads fall back to
 * fixed defaults when a key was never written.
 */
package com.landarel.localvideo.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class AppPreferences {
    public static String ADMOB_PUBLISHER_ID_KEY = "Admob_Publisher_Id";
    public static String ADMOB_APP_ID_KEY = "Admob_App_Id";
    public static String ADMOB_BANNER_ID_KEY = "Admob_Banner_Id";
    public static String ADMOB_INTER_ID_KEY = "Admob_Inter_Id";
    public static String ADMOB_NATIVE_ID_KEY = "Admob_Native_Id";
    public static String ADMOB_VIDEO_ID_KEY = "Admob_Video_Id";
    public static String FB_BANNER_ID_KEY = "Fb_Banner_Id";
    public static String FB_INTER_ID_KEY = "Fb_Inter_Id";
    public static String FB_NATIVE_BANNER_ID_KEY = "Fb_NativeBanner_ID";
    public static String FB_NATIVE_ID_KEY = "Fb_Native_Id";
    public static String INTER_AD_CLICK_KEY = "Inter_Ad_Click";
    public static String PRIVACY_URL_KEY = "Privacy_Url";
    public static String AD_TYPE_KEY = "Ad_Type";
    public static String CONSENT_KEY = "Consent";
    public static String STATUS_KEY = "status";
    public static String NO_SET_KEY = "NoSet";
    public static String NUMBER_KEY = "number";
    public static String MORE_APP_KEY = "More_App";
    public static String INTERSTITIAL_AD_COUNT_KEY = "interstitalAdCount";


    String defaultName = "demo";

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public AppPreferences(Context c) {

        prefs = c.getSharedPreferences(defaultName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * A key that was never saved yields "123", not null, so callers such as the ad-type check
     * never see null.
     */
    public String getString(String key) {
        return prefs.getString(key, "123");
    }

    public void incrementInterstitialCount(int value) {
        // The argument is only the fallback used when no count is stored yet. On the first call
        // with 2, the count becomes 3. After that, each call adds one to the stored value.
        int count = prefs.getInt(INTERSTITIAL_AD_COUNT_KEY, value);
        count++;
        editor.putInt(INTERSTITIAL_AD_COUNT_KEY, count);
        editor.apply();
    }


    /**
     * All fourteen values are staged on the shared editor and persisted together by one apply. The
     * click count is the only one stored as an int.
     */
    public void saveAdIds(String publisherId, String appId, String bannerId, String interstitialId, String nativeId, String videoId,
                          String fb_banner, String fb_inter, String fb_native_banner, String fb_native,
                          String privacyUrl, int adClickCount, String adType, String moreApp) {

        editor.putString(ADMOB_PUBLISHER_ID_KEY, publisherId);
        editor.putString(ADMOB_APP_ID_KEY, appId);
        editor.putString(ADMOB_BANNER_ID_KEY, bannerId);
        editor.putString(ADMOB_INTER_ID_KEY, interstitialId);
        editor.putString(ADMOB_NATIVE_ID_KEY, nativeId);
        editor.putString(ADMOB_VIDEO_ID_KEY, videoId);
        editor.putString(FB_BANNER_ID_KEY, fb_banner);
        editor.putString(FB_INTER_ID_KEY, fb_inter);
        editor.putString(FB_NATIVE_BANNER_ID_KEY, fb_native_banner);
        editor.putString(FB_NATIVE_ID_KEY, fb_native);
        editor.putString(PRIVACY_URL_KEY, privacyUrl);
        editor.putInt(INTER_AD_CLICK_KEY, adClickCount);
        editor.putString(MORE_APP_KEY, moreApp);
        editor.putString(AD_TYPE_KEY, adType);
        editor.apply();
    }

    public void setConsent(boolean consent) {
        editor.putBoolean(CONSENT_KEY, consent);
        editor.apply();
    }

    /**
     * Consent defaults to true, so ads are requested as personalized until setConsent(false) is
     * stored.
     */
    public boolean getConsent() {
        return prefs.getBoolean(CONSENT_KEY, true);
    }

    public int getInt(String key) {
        // Unset int keys read as 123.
        return prefs.getInt(key, 123);
    }

    public Bundle getNpaBundle() {
        Bundle extras = new Bundle();
        // The "npa" extra set to "1" is the AdMob network extra that asks for non-personalized
        // ads.
        extras.putString("npa", "1");
        return extras;
    }

    public void setStatus(boolean status) {
        editor.putBoolean(STATUS_KEY, status);
        editor.apply();
    }

    public boolean getStatus() {
        // Status defaults to true until setStatus stores otherwise.
        return prefs.getBoolean(STATUS_KEY, true);
    }

    public int getInterstitialCount() {
        // The default here is 1, which differs from the fallback that incrementInterstitialCount
        // receives from its callers.
        return prefs.getInt(INTERSTITIAL_AD_COUNT_KEY, 1);
    }
}
