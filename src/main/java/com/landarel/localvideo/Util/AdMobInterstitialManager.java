package com.landarel.localvideo.Util;

import android.content.Context;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds one AdMob interstitial for the whole process; before init, showAd just calls onAdClosed
 * and loadAd does nothing.
 */
public class AdMobInterstitialManager {

    AppPreferences prefs;
    private InterstitialAd interstitialAd;
    private AdMobInterstitialCallback callback;
    private static AdMobInterstitialManager instance;

    private boolean loadFailed = false;

    public static AdMobInterstitialManager getInstance() {
        if (instance == null) {
            instance = new AdMobInterstitialManager();
        }
        return instance;
    }

    public void init(Context context) {
        prefs = new AppPreferences(context);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(prefs.getString(AppPreferences.ADMOB_INTER_ID_KEY));
        // The listener is attached before the first loadAd so a failure of that request still gets
        // its retry.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("interstitialAd", "is onAdLoaded");

                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                Log.e("interstitialAd", "is onAdFailedToLoad");

                // Retry loading once after the first failure
                if (!loadFailed) {
                    // loadFailed goes back to false only in showAd, so a second failure before any
                    // show ends the retries.
                    loadFailed = true;
                    loadAd();
                   Log.e("interstitialAd", "false one time load");
                } else {
                    Log.e("interstitialAd", "true no more load");
                }

            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("interstitialAd", "is onAdClosed");
                if (callback != null) {
                    callback.onAdClosed();
                }
                // Starts loading the next ad after a close, once the callback has run.
                loadAd();
            }
        });
        loadAd();
    }

    /**
     * interface to handle ad close event
     */
    public interface AdMobInterstitialCallback {
        void onAdClosed();
    }

    /**
     * Shows the interstitial ad if one is ready, otherwise calls the close listener right away
     *
     * @param callback Interstitial Manager Callback
     */
    public void showAd(AdMobInterstitialCallback callback) {
        if (isLoaded()) {
            // Re-arms the single retry for the next load.
            loadFailed = false;
            // Stored before showing so the close listener above can call it.
            this.callback = callback;
            interstitialAd.show();
            prefs.incrementInterstitialCount(2);
        } else {
            callback.onAdClosed();
        }
    }

    /**
     * @return true if the interstitial ad is loaded, otherwise false
     */
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Requests a new interstitial ad, non-personalized when the user has not consented
     */
    public void loadAd() {
        // Requests only when init has run and no ad is loading or loaded.
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            // Consent defaults to true, so without a stored choice the request carries no npa
            // extras.
            if (prefs.getConsent()) {
                AdRequest request = new AdRequest.Builder().build();
                interstitialAd.loadAd(request);
                Log.e("interstitialAd", "is loding = Personalized ads");
            } else {
                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, prefs.getNpaBundle())
                        .build();
                interstitialAd.loadAd(request);
                Log.e("interstitialAd", "is loding = Non-Personalized ads");
            }
        }
    }
}
