/*
 * Tests that play a video from the list, share it, and open the privacy page. Each builds the next
 * activity from the intent the previous one started. It then checks that activity's views through
 * their Robolectric shadows.
 */
package com.landarel.localvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarel.localvideo.Activity.Activity_VideoPlayer;
import com.landarel.localvideo.Activity.MainActivity;
import com.landarel.localvideo.Activity.VideoList_Activity;
import com.landarel.localvideo.Activity.WebView;
import com.sax.player.saxvideoplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/** Playing a video, sharing it, and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class PlayShareTest {

    @Test
    public void videoCardPlaysItsFile() throws Exception {
        VideoList_Activity list = AdsTest.openVideoList(1);
        // Clicking the first card is expected to start the player at once, since the intent is
        // read without running the looper.
        TestSupport.bind(list.findViewById(R.id.recycler_view), 0).findViewById(R.id.cardview).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity_VideoPlayer player = Robolectric.buildActivity(Activity_VideoPlayer.class, intent).setup().get();

        // The player's bvp container is expected to hold the VideoView as its first child.
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.bvp)).getChildAt(0);
        ShadowVideoView shadow = shadowOf(video);
        // The VideoView must be given the Uri of the very file path passed as the "video" extra.
        assertEquals(Uri.fromFile(new File(intent.getStringExtra("video"))).toString(), shadow.getVideoURIString());
        assertTrue(intent.getStringExtra("video").endsWith("/Movies/A/a0.mp4"));
        // Firing the prepared callback by hand must start playback.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        player.findViewById(R.id.rotate).performClick();
        // In the default portrait configuration, rotate requests landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // The configuration is switched to landscape before the second click, so the toggle is
        // expected to follow the current configuration.
        RuntimeEnvironment.setQualifiers("+land");
        player.findViewById(R.id.rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());

        // Any playback error must show the connectivity toast.
        shadow.getOnErrorListener().onError(null, 1, 0);
        assertEquals("Check your Internet Connectivity !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAContentUriOfAnExistingFile() throws Exception {
        VideoList_Activity list = AdsTest.openVideoList(1);
        RecyclerView videos = list.findViewById(R.id.recycler_view);
        View share = TestSupport.bind(videos, 0).findViewById(R.id.img_share);

        share.performClick();
        Intent sent = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("video/mp4", sent.getType());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content Uri under the app's provider authority, not as a file
        // Uri.
        assertEquals("com.sax.player.saxvideoplayer.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Movies/A/a0.mp4"));

        // videos(1) rewrites a0.mp4 and returns it, so this delete removes the very file the card
        // shares.
        AdsTest.videos(1).get(0).delete();
        share.performClick();
        // When the file is missing, sharing must start nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void privacyPageLoadsStoredUrl() {
        TestSupport.storeAds("1", "unit", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_privacy).performClick();
        WebView page = Robolectric.buildActivity(WebView.class, shadowOf(main).getNextStartedActivity()).setup().get();

        android.webkit.WebView web = page.findViewById(R.id.webView);
        assertEquals("http://localhost/privacy", shadowOf(web).getLastLoadedUrl());
        // JavaScript must be enabled in the page's WebView settings.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        page.findViewById(R.id.img_back).performClick();
        assertTrue(page.isFinishing());
    }
}
