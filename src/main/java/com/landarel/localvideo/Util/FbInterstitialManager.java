/*
 * Keeps one process-wide Facebook interstitial ad and shows it on request. init must run first: it
 * stores preferences, creates the ad from the saved placement id, and starts the first load with
 * the listener attached. showAd either displays the ad and later reports its dismissal through the
 * caller's callback, or calls the callback at once when nothing can be shown. After each dismissal
 * the ad reloads. A loadFailed flag allows one automatic reload after an error, and the flag
 * clears each time an ad is shown.
 */
package com.landarel.localvideo.Util;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitialManager {

    AppPreferences prefs;
    private InterstitialAd interstitialAd;
    private FbInterstitialCallback callback;
    private static FbInterstitialManager instance;

    /**
     * This flag limits error retries to one: the first error reloads, and a second error in a row
     * stops retrying until showAd displays an ad and resets the flag.
     */
    private boolean loadFailed = false;
    String TAG = "FbInterAds";

    public static FbInterstitialManager getInstance() {
        if (instance == null) {
            instance = new FbInterstitialManager();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = new AppPreferences(context);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
        interstitialAd = new InterstitialAd(context, prefs.getString(AppPreferences.FB_INTER_ID_KEY));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (callback != null) {
                    // The callback is the one from the most recent showAd that displayed an ad,
                    // and it stays stored after use.
                    callback.onAdClosed();
                }

                // The ad reloads right away so the next showAd call can have one ready.
                reloadAd();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Retry loading once after the first failure
                if (!loadFailed) {
                    loadFailed = true;
                    reloadAd();
                    Log.e(TAG, "false one time load");
                } else {
                    Log.e(TAG, "true no more load");
                }
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        // Request an ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * interface to handle ad close event
     */
    public interface FbInterstitialCallback {
        void onAdClosed();
    }

    /**
     * Shows the interstitial ad if one is ready, otherwise calls the close listener right away
     *
     * @param callback Interstitial Manager Callback
     */
    public void showAd(FbInterstitialCallback callback) {
        // There are three outcomes. If nothing is loaded, or the loaded ad has been invalidated,
        // the callback runs immediately. Otherwise the ad shows, and the callback waits for
        // dismissal.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                callback.onAdClosed();
            } else {
                loadFailed = false;
                this.callback = callback;
                interstitialAd.show();
                // Passes 2 as the starting value for the shared counter. A first show stores 3.
                prefs.incrementInterstitialCount(2);
            }
        } else {
            callback.onAdClosed();
        }
    }

    public void reloadAd(){
        // Relies on init having created interstitialAd.
        interstitialAd.loadAd();
    }
}
