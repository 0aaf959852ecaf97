/*
 * Start-up screen that obtains storage permission, fetches the remote ad configuration, stores it
 * in AppPreferences, sets up the chosen ad network and consent, then opens MainActivity and
 * finishes. onCreate calls checkStoragePermission, which leads to fetchConfig either directly or
 * after a grant in onRequestPermissionsResult. On the AdMob path, the parsed response leads to
 * MobileAds initialisation and requestConsent, which may show the consent form before
 * openMainActivity. The Audience Network path initialises interstitials and opens MainActivity
 * directly. Timeouts, lost connections and parse failures show a retry dialog that calls
 * fetchConfig again. All requests share one queue, which onDestroy stops.
 */
package com.landarel.localvideo.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.onesignal.OneSignal;
import com.sax.player.saxvideoplayer.R;
import com.landarel.localvideo.Util.AdMobInterstitialManager;
import com.landarel.localvideo.Util.AppPreferences;
import com.landarel.localvideo.Util.FbInterstitialManager;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {
    AppPreferences prefs;
    private ConsentForm consentForm;
    private RequestQueue requestQueue;
    static {
        System.loadLibrary("native-lib");
    }

    public static native String stringFromJNI();
    public static native String stringMoreJNI();
    public static native String stringUpdateJNI();
    /**
     * Filled from the fetched configuration; showConsentForm reads privacyUrl, so it must run
     * after a successful fetch.
     */
    String moreAppUrl, privacyUrl;

    /**
     * Uses the publisher id that fetchConfig has just saved, so it must only run after saveAdIds.
     */
    private void requestConsent() {

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {prefs.getString(AppPreferences.ADMOB_PUBLISHER_ID_KEY)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // PERSONALIZED and NON_PERSONALIZED store consent and open MainActivity. UNKNOWN
                // shows the form inside the EEA or when the location is unknown, and otherwise
                // stores consent as true.
                switch (consentStatus) {
                    case PERSONALIZED:
                        Log.d("InitActivity", "Showing Personalized ads");
                        prefs.setConsent(true);
                        openMainActivity();
                        break;
                    case NON_PERSONALIZED:
                        Log.d("InitActivity", "Showing Non-Personalized ads");
                        prefs.setConsent(false);
                        openMainActivity();
                        break;
                    case UNKNOWN:
                        Log.d("InitActivity", "Requesting Consent");
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown())
                            showConsentForm();
                        else {
                            prefs.setConsent(true);
                            openMainActivity();
                        }
                        break;
                }
            }

            // On failure the status is logged and MainActivity opens with the consent stored so far.
            @Override
            public void onFailedToUpdateConsentInfo(String s) {
                Log.d("InitActivity", s);
                openMainActivity();
            }
        });
    }

    /**
     * A malformed address is only logged, and privacyUrl then stays null when passed to the
     * builder.
     */
    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL(this.privacyUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        Log.d("InitActivity", "Requesting Consent: onConsentFormLoaded");
                        // The form is shown only after it loads asynchronously; loading starts
                        // with load() at the end of showConsentForm.
                        showConsentDialog();
                    }

                    @Override
                    public void onConsentFormError(String s) {
                        Log.d("InitActivity", "Requesting Consent: onConsentFormError. Error - " + s);
                        openMainActivity();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        Log.d("InitActivity", "Requesting Consent: onConsentFormOpened");
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Log.d("InitActivity", "Requesting Consent: onConsentFormClosed");
                        // On this branch the status is only logged, and MainActivity is not opened
                        // from here.
                        if (userPrefersAdFree) {
                            Log.d("InitActivity", "Requesting Consent: User prefers AdFree");
                        } else {
                            Log.d("InitActivity", "Requesting Consent: Requesting consent again");
                            // UNKNOWN and NON_PERSONALIZED both store false, and PERSONALIZED
                            // stores true; each then opens MainActivity.
                            switch (consentStatus) {
                                case UNKNOWN:
                                    prefs.setConsent(false);
                                    openMainActivity();
                                    break;
                                case NON_PERSONALIZED:
                                    prefs.setConsent(false);
                                    openMainActivity();
                                    break;
                                case PERSONALIZED:
                                    prefs.setConsent(true);
                                    openMainActivity();
                                    break;
                            }
                        }
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        consentForm.load();
    }

    private void showConsentDialog() {
        if (consentForm == null) {
            Log.d("InitActivity", "Consent form is null");
        }
        if (consentForm != null) {
            Log.d("InitActivity", "Showing consent form");
            consentForm.show();
        } else {
            Log.d("InitActivity", "Not Showing consent form");
        }
    }


    /**
     * From API 23, write permission is requested at runtime with code 111, which
     * onRequestPermissionsResult handles. Below that, permissions are granted at install, so the
     * fetch starts directly.
     */
    public void checkStoragePermission() {

        if (Build.VERSION.SDK_INT >= 23) {
            int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        111);
            } else {
                fetchConfig();
            }
        } else {
            fetchConfig();
        }
    }

    public void fetchConfig() {
        // Sends a GET through Volley, whose listeners run on the main thread.
        StringRequest strReq = new StringRequest(SplashScreen.stringFromJNI(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("InitActivity", response);
                        try {
                            // Expects "status", "message" and a "data" array whose first object
                            // holds every field read below. Any missing key throws a
                            // JSONException, which leads to the retry dialog.
                            JSONObject responseData = new JSONObject(response);
                            String status = responseData.getString("status");
                            String message = responseData.getString("message");
                            // Any status other than "1" skips saving ids and ad initialisation: it
                            // opens MainActivity, shows a toast and sets status false.
                            if (status.equals("1")) {
                                JSONArray data = responseData.getJSONArray("data");
                                JSONObject object = data.getJSONObject(0);
                                String id = object.getString("id");
                                String admobPublisherId = object.getString("Admob_Publisher_Id");
                                String admobAppId = object.getString("Admob_App_Id");
                                String admobBannerId = object.getString("Admob_Banner_Id");
                                String admobInterId = object.getString("Admob_Inter_Id");
                                String admobNativeId = object.getString("Admob_Native_Id");
                                String admobVideoId = object.getString("Admob_Video_Id");
                                String fbBannerId = object.getString("Fb_Banner_Id");
                                String fbInterId = object.getString("Fb_Inter_Id");
                                String fbNativeBannerId = object.getString("Fb_NativeBanner_ID");
                                String fbNativeId = object.getString("Fb_Native_Id");
                                privacyUrl = object.getString("Privacy_Url");
                                String clickCount = object.getString("Inter_Ad_Click");
                                String adType = object.getString("Ad_Type");
                                String AdStatus = object.getString("Ad_Status");
                                moreAppUrl = object.getString("More_App");
                                // With "1", the fetched ids are saved and status is set true.
                                // Otherwise the fixed values are saved with ad type "0", so the
                                // check that follows takes the AdMob branch.
                                if (AdStatus.equals("1")) {
                                    // Inter_Ad_Click must parse as an int. A NumberFormatException
                                    // is handled below like a JSONException.
                                    prefs.saveAdIds(admobPublisherId, admobAppId, admobBannerId, admobInterId, admobNativeId, admobVideoId, fbBannerId, fbInterId, fbNativeBannerId, fbNativeId, privacyUrl, Integer.parseInt(clickCount), adType, moreAppUrl);
                                    Log.e("InitActivity", AdStatus);
                                    prefs.setStatus(true);
                                } else {
                                    prefs.saveAdIds("123", "123", "123", "123", "123", "123", "123", "123",
                                            "123", "123", privacyUrl, 123, "0", moreAppUrl);
                                    prefs.setStatus(false);
                                    Log.e("InitActivity", AdStatus);
                                }


                                // Reads the ad type back from prefs rather than using the local
                                // adType value.
                                if (prefs.getString(AppPreferences.AD_TYPE_KEY).equals("0")) {
                                    // AdMob is initialised with the stored app id before consent
                                    // is requested.
                                    com.google.android.gms.ads.MobileAds.initialize(SplashScreen.this, prefs.getString(AppPreferences.ADMOB_APP_ID_KEY));
                                    requestConsent();
                                } else {
                                    FbInterstitialManager.getInstance().init(SplashScreen.this);
                                    openMainActivity();

                                }

                            } else {
                                // finish() inside openMainActivity does not stop this method, so
                                // the toast and setStatus still run afterwards.
                                openMainActivity();
                                Toast.makeText(SplashScreen.this, "Welcome dear", Toast.LENGTH_SHORT).show();
                                prefs.setStatus(false);
                            }

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            showNoInternetDialog();
                            Log.e("responseData", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeout and no-connection errors offer a retry. Any other error proceeds to
                // MainActivity.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                showNoInternetDialog();
                            }

                        }
                    });

                } else {
                    openMainActivity();
                    Toast.makeText(SplashScreen.this, "Welcome dear", Toast.LENGTH_SHORT).show();
                }
                Log.e("InitActivity", "----" + error.toString());
                VolleyLog.d("InitActivity", "Error: " + error.getMessage());
            }
        });
        // Uses a 5000 ms timeout with one retry and a backoff multiplier of 1.0. The retry's
        // timeout grows by 5000 × 1.0 to 10000 ms, so a TimeoutError arrives after about 15 s in
        // total.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));
        // One queue serves every retry, and it is stopped when the splash screen is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        prefs = new AppPreferences(this);

        // Audience Network is initialised on every start, whichever ad type is stored later.
        AudienceNetworkAds.initialize(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // This call replaces the mode set just before it, so callback mode is the one in effect.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);

        AdSettings.addTestDevice("TEST_DEVICE_ID");

        // Only starts the permission check or queues the request, so OneSignal setup below runs
        // right away. A OneSignal failure is only logged.
        checkStoragePermission();
        try {
            OneSignal.startInit(this)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();
        } catch (Exception e) {
            Log.e("OneSignal", e.toString());

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 111: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("TAG", "@@@ PERMISSIONS grant");
                    // Checks the permission again with ContextCompat before fetching; a denial
                    // here is only logged, while a denial in the grant results closes the splash.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        fetchConfig();
                    } else {
                        Log.e("TAG", "@@@ PERMISSIONS Denied");
                    }
                } else {
                    Log.e("TAG", "@@@ PERMISSIONS Denied");
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Sizes the dialog to 90% of the visible display width, for example 1080 px gives 972 px. Yes
     * dismisses the dialog and retries the fetch, and No dismisses it and closes the splash.
     */
    public void showNoInternetDialog() {
        final Dialog dialog = new Dialog(this, R.style.ThemeWithCorners);
        // The dialog is cancelable, so dismissing it by back or outside touch leaves the splash
        // open with no request pending.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.no_internet2);
        Rect displayRectangle = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        dialog.getWindow().setLayout((int) (displayRectangle.width() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView txt_free = dialog.findViewById(R.id.txt_free);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_no);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchConfig();

                dialog.dismiss();

            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Can be reached from several callbacks, and each call starts MainActivity. finish() removes
     * the splash so back does not return to it.
     */
    public void openMainActivity() {

        // The AdMob interstitial manager is set up only for ad type "0"; the Audience Network
        // manager is set up in fetchConfig instead.
        if (prefs.getString(AppPreferences.AD_TYPE_KEY).equals("0")) {
            AdMobInterstitialManager.getInstance().init(this);
        }


        Intent i = new Intent(SplashScreen.this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
