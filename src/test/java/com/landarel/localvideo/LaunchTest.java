/*
 * Tests for the launch path. Each test serves a config from a local server, starts SplashScreen,
 * and runs the main looper until the splash starts another activity or shows a dialog. The stored
 * AppPreferences are then compared with what was served. Write-storage permission is granted
 * before every test, which storageDeniedFinishes overrides. The server is stopped after every test
 * so the next one can bind the same port.
 */
package com.landarel.localvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.landarel.localvideo.Activity.MainActivity;
import com.landarel.localvideo.Activity.SplashScreen;
import com.landarel.localvideo.Util.AppPreferences;
import com.sax.player.saxvideoplayer.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;

/** Launch: SplashScreen fetches the remote config, stores it and opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        TestSupport.stopServer();
    }

    /** Starts SplashScreen and waits until it starts another screen; returns that intent. */
    static Intent launch() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // idleUntil gives up silently after about ten seconds; a launch that never moves on then
        // fails on the null intent returned below.
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The splash is expected to finish itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void statusOneStoresEveryIdAndOpensMain() throws Exception {
        // The stubs config is served unchanged, and its data[0] object is kept to compare against
        // what gets stored.
        JSONObject data = TestSupport.data(TestSupport.serveConfig());

        Intent next = launch();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every other key must be stored verbatim as a string under its own name.
            // Inter_Ad_Click is stored as an int, and Ad_Status becomes the boolean status.
            if (!key.equals("id") && !key.equals("Ad_Status") && !key.equals("Inter_Ad_Click")) {
                assertEquals(key, data.getString(key), prefs.getString(key));
            }
        }
        assertEquals(3, prefs.getInt(AppPreferences.INTER_AD_CLICK_KEY));
        assertTrue(prefs.getStatus());
    }

    @Test
    public void adStatusZeroStoresPlaceholderIds() throws Exception {
        TestSupport.serveConfig("Ad_Status", "0");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        AppPreferences prefs = new AppPreferences(splash);
        // Storing is finished once the ad type reads "0", so the checks below wait on that.
        TestSupport.idleUntil(() -> prefs.getString(AppPreferences.AD_TYPE_KEY).equals("0"));

        // With Ad_Status "0", every id becomes "123", the click count becomes 123 and status
        // becomes false.
        assertEquals("123", prefs.getString(AppPreferences.ADMOB_BANNER_ID_KEY));
        assertEquals("123", prefs.getString(AppPreferences.FB_INTER_ID_KEY));
        assertEquals(123, prefs.getInt(AppPreferences.INTER_AD_CLICK_KEY));
        assertFalse(prefs.getStatus());
    }

    @Test
    public void statusZeroWelcomesAndOpensMain() throws Exception {
        // The top-level status, not data[0], is set to "0"; the splash must still open
        // MainActivity after its welcome toast.
        TestSupport.serveConfig("status", "0");

        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals("Welcome dear", ShadowToast.getTextOfLatestToast());
        assertFalse(new AppPreferences(RuntimeEnvironment.getApplication()).getStatus());
    }

    @Test
    public void noServerOffersRetryOrQuit() throws Exception {
        // No server is running yet, so the fetch fails and a dialog with btn_yes and btn_no is
        // expected.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // The server is started before "yes" is clicked, so the retried fetch succeeds and
        // MainActivity opens.
        TestSupport.serveConfig();
        dialog.findViewById(R.id.btn_yes).performClick();
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        TestSupport.stopServer();
        // Resetting clears the old dialog so the wait below only succeeds on the new splash's
        // dialog.
        ShadowDialog.reset();
        SplashScreen second = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // Choosing "no" while no server is running must finish the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void clickCountNotANumberOffersRetry() throws Exception {
        // An empty Inter_Ad_Click cannot be read as an int; the same retry dialog must appear and
        // nothing must be started.
        TestSupport.serveConfig("Inter_Ad_Click", "");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void storageDeniedFinishes() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With storage denied, the splash requests it with request code 111.
        assertEquals(111, shadowOf(splash).getLastRequestedPermission().requestCode);

        // A denied result for code 111 must finish the splash without fetching the config.
        splash.onRequestPermissionsResult(111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertTrue(splash.isFinishing());
    }
}
