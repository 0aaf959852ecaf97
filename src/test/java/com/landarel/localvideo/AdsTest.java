/*
 * Robolectric tests for the consent form, interstitials, banners and native ad rows. They drive
 * the real activities against a local config server and against AppPreferences written through
 * TestSupport.storeAds. Helpers build a VideoList_Activity from generated files and click its
 * first card. They then record whether the player started synchronously, so a delayed start shows
 * that an interstitial came first. The server is stopped after every test. The interstitial
 * managers are singletons, so each interstitial test must init them before clicking.
 */
package com.landarel.localvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landarel.localvideo.Activity.Activity_VideoPlayer;
import com.landarel.localvideo.Activity.Folder_Activity;
import com.landarel.localvideo.Activity.MainActivity;
import com.landarel.localvideo.Activity.SplashScreen;
import com.landarel.localvideo.Activity.VideoList_Activity;
import com.landarel.localvideo.Util.AdMobInterstitialManager;
import com.landarel.localvideo.Util.AppPreferences;
import com.landarel.localvideo.Util.FbInterstitialManager;
import com.sax.player.saxvideoplayer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;

/** Consent at launch, interstitials every Inter_Ad_Click clicks, banners and native ads. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void stop() {
        // Frees the config port so the next test's serveConfig can bind it again.
        TestSupport.stopServer();
    }

    @Test
    public void consentFormShownOnceThenRemembered() throws Exception {
        // With the permission already granted, SplashScreen skips its permission request and goes
        // straight to fetching the config.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.serveConfig("Ad_Type", "0");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // While the consent form is open, SplashScreen must not have started MainActivity yet.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // The negative button declines consent. The test expects getConsent to read false and
        // MainActivity to start only after the looper runs.
        form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(new AppPreferences(splash).getConsent());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second launch reaches MainActivity without showing a new form: the latest alert dialog
        // is still the first test's form object.
        assertEquals(MainActivity.class.getName(), LaunchTest.launch().getComponent().getClassName());
        assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void consentFailuresStillOpenMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty publisher id must not block launch. The next serve, with an empty privacy url,
        // must not block it either and must show no form at all.
        TestSupport.serveConfig("Ad_Type", "0", "Admob_Publisher_Id", "");
        assertEquals(MainActivity.class.getName(), LaunchTest.launch().getComponent().getClassName());

        TestSupport.serveConfig("Ad_Type", "0", "Privacy_Url", "");
        assertEquals(MainActivity.class.getName(), LaunchTest.launch().getComponent().getClassName());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Writes a0.mp4 up to a(count-1).mp4 under Movies/A and returns them in that order. Calling it
     * again rewrites the same files, so videos(1).get(0) is always a0.mp4.
     */
    static ArrayList<File> videos(int count) throws Exception {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            files.add(TestSupport.video("Movies/A", "a" + i + ".mp4"));
        }
        return files;
    }

    static VideoList_Activity openVideoList(int count) throws Exception {
        // The file list goes in as a Serializable ArrayList under "fileList", and "A" is the title
        // the list shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoList_Activity.class)
                .putExtra("fileList", videos(count)).putExtra("folder", "A");
        return Robolectric.buildActivity(VideoList_Activity.class, intent).setup().get();
    }

    /** Clicks the first video card and tells whether the player opened before the main looper ran. */
    static boolean playerOpensAtOnce(VideoList_Activity list) throws Exception {
        // Binds a fresh row for position 0 and clicks its card, as a user tap would.
        TestSupport.bind(list.findViewById(R.id.recycler_view), 0).findViewById(R.id.cardview).performClick();
        // Checked before any looper pass: true means the player intent was started synchronously.
        // False means it only came after queued main-looper work, which is the case when an
        // interstitial is shown first.
        boolean atOnce = shadowOf(list).peekNextStartedActivity() != null;
        TestSupport.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so the next call's peek sees only the start
        // caused by its own click.
        assertEquals(Activity_VideoPlayer.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // Drains leftover looper work so it cannot leak into the next click's check.
        TestSupport.idle();
        return atOnce;
    }

    void interstitialEveryThirdClick(String adType) throws Exception {
        // The stored click setting is 3. The assertions below pin the expected pattern: clicks 1
        // and 3 open at once, clicks 2 and 4 are delayed, and the stored count reads 4 after the
        // second click.
        TestSupport.storeAds(adType, "unit", 3);
        VideoList_Activity list = openVideoList(1);
        // Only the manager of the stored network is initialised; the idle that follows lets its
        // load callbacks run before any click.
        if (adType.equals("0")) {
            AdMobInterstitialManager.getInstance().init(list);
        } else {
            FbInterstitialManager.getInstance().init(list);
        }
        TestSupport.idle();
        AppPreferences prefs = new AppPreferences(list);

        assertTrue(playerOpensAtOnce(list));
        assertFalse(playerOpensAtOnce(list));
        assertEquals(4, prefs.getInterstitialCount());
        assertTrue(playerOpensAtOnce(list));
        assertFalse(playerOpensAtOnce(list));
    }

    @Test
    public void googleInterstitialEveryThirdClick() throws Exception {
        interstitialEveryThirdClick("0");
    }

    @Test
    public void facebookInterstitialEveryThirdClick() throws Exception {
        interstitialEveryThirdClick("1");
    }

    static long logged(String text) {
        // Counts log messages with this prefix under any tag; Robolectric's ShadowLog collects
        // them afresh for each test.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith(text)).count();
    }

    @Test
    public void failedInterstitialLoadRetriedOnce() throws Exception {
        // An empty unit id makes every load fail. Both managers are initialised even though "0" is
        // stored, so both networks report.
        TestSupport.storeAds("0", "", 3);
        AdMobInterstitialManager.getInstance().init(RuntimeEnvironment.getApplication());
        FbInterstitialManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The first looper pass delivers the initial failure and the second delivers the retried
        // load. Exactly 2 messages per network therefore means one load plus one retry, and no
        // further attempts.
        TestSupport.idle();
        TestSupport.idle();

        assertEquals(2, logged("is onAdFailedToLoad"));
        assertEquals(2, logged("Interstitial ad failed to load"));
    }

    static View onlyChild(ViewGroup container) {
        // Fails unless the container holds exactly one view, which catches an ad view added twice.
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    @Test
    public void bannersOfTheChosenNetwork() throws Exception {
        TestSupport.storeAds("0", "unit", 3);
        // With storage granted, Folder_Activity lists folders instead of requesting permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BrowseTest.STORAGE);
        Robolectric.setupContentProvider(standin.MediaStoreProvider.class, "media");
        Folder_Activity folders = Robolectric.buildActivity(Folder_Activity.class).setup().get();
        View google = onlyChild(folders.findViewById(R.id.banner_container));
        // Ad type "0" must give Google's PublisherAdView in the folders screen.
        assertTrue(google instanceof com.google.android.gms.ads.doubleclick.PublisherAdView);

        TestSupport.storeAds("1", "unit", 3);
        // After storing type "1", a newly opened video list must hold Facebook's AdView instead.
        View facebook = onlyChild(openVideoList(1).findViewById(R.id.banner_container));
        assertTrue(facebook instanceof com.facebook.ads.AdView);

        TestSupport.idle();
        // After a looper pass, each ad view is expected to hold a single TextView whose text is
        // "Ad".
        assertEquals("Ad", ((TextView) onlyChild((ViewGroup) google)).getText().toString());
        assertEquals("Ad", ((TextView) onlyChild((ViewGroup) facebook)).getText().toString());
    }

    @Test
    public void nativeAdRowsSpanBothColumns() throws Exception {
        TestSupport.storeAds("0", "unit", 3);
        RecyclerView list = openVideoList(7).findViewById(R.id.recycler_view);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // With 7 videos, positions 0 to 5 are video cards one column wide, and position 6 is an ad
        // row spanning both grid columns.
        assertEquals(2, spans.getSpanSize(6));
        assertEquals(1, spans.getSpanSize(5));

        View googleRow = TestSupport.bind(list, 6);
        TestSupport.idle();
        // The Google ad row shows its ad in my_template, the GmNativeView that displays only the
        // headline "Ad".
        TextView template = googleRow.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("Ad", template.getText().toString());

        TestSupport.storeAds("1", "unit", 3);
        list = openVideoList(7).findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // View type 1 is the ad row type; BrowseTest also expects getItemViewType(6) to be 1.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 1);
        ViewGroup container = row.itemView.findViewById(R.id.native_ad_container);
        for (int i = 0; i < 2; i++) {   // bound, then recycled and bound again
            adapter.bindViewHolder(row, 6);
            TestSupport.idle();
        }
        // After two binds the container must still be visible with exactly one child. A rebind has
        // to replace the Facebook ad view, not add a second one.
        assertEquals(View.VISIBLE, container.getVisibility());
        onlyChild(container);
    }
}
