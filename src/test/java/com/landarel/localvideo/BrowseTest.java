package com.landarel.localvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landarel.localvideo.Activity.Folder_Activity;
import com.landarel.localvideo.Activity.MainActivity;
import com.landarel.localvideo.Activity.VideoList_Activity;
import com.landarel.localvideo.Activity.WebView;
import com.landarel.localvideo.adapter.FolderAdapter;
import com.sax.player.saxvideoplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import standin.MediaStoreProvider;

/** MainActivity, the folders screen, the all-videos tab and a folder's video list. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Both permissions, in this order, so a grant result array of two entries lines up with them.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void mediaStore() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (int i = 1; i <= 3; i++) {
            TestSupport.video("Movies/A", "a" + i + ".mp4");
        }
        TestSupport.video("DCIM/B", "b.mp4");
    }

    static Folder_Activity openFolders() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return Robolectric.buildActivity(Folder_Activity.class).setup().get();
    }

    /**
     * Binds each row in turn and collects the card names into a set, so the adapter's order does
     * not matter.
     */
    static Set<String> folderCards(RecyclerView list) {
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = TestSupport.bind(list, i);
            // A Glide target tag on the image shows that a thumbnail load was started for this
            // card.
            assertNotNull(card.findViewById(R.id.iv_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
            names.add(((TextView) card.findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    /**
     * The names include the count in parentheses and a trailing space, exactly as txt_name is
     * expected to show them.
     */
    static final Set<String> FOLDERS = new HashSet<>(Arrays.asList("A (3) ", "B (1) "));

    @Test
    public void mainButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_videos).performClick();
        assertEquals(Folder_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_privacy).performClick();
        assertEquals(WebView.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void foldersListedWithTheirCounts() {
        Folder_Activity folders = openFolders();
        assertEquals(FOLDERS, folderCards(folders.findViewById(R.id.recycler_view)));
    }

    @Test
    public void storagePermissionAskedThenGrantedOrDenied() {
        // Without a grant, Folder_Activity requests storage with request code 100 and shows no
        // folders yet.
        Folder_Activity folders = Robolectric.buildActivity(Folder_Activity.class).setup().get();
        assertEquals(100, shadowOf(folders).getLastRequestedPermission().requestCode);

        int granted = PackageManager.PERMISSION_GRANTED;
        // A simulated grant for code 100 must load the folders without recreating the activity.
        folders.onRequestPermissionsResult(100, STORAGE, new int[]{granted, granted});
        assertEquals(FOLDERS, folderCards(folders.findViewById(R.id.recycler_view)));

        // A denial, even with a single result entry, must show the toast beginning "The app was
        // not allowed to read or write".
        folders.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to read or write"));
    }

    @Test
    public void videosTabAddsAdRowsWhenStatusIsOn() throws Exception {
        // Adds a4 to a7, so there are 8 videos in all: 7 in A and 1 in B.
        for (int i = 4; i <= 7; i++) {
            TestSupport.video("Movies/A", "a" + i + ".mp4");
        }
        Folder_Activity folders = openFolders();
        RecyclerView list = folders.findViewById(R.id.recycler_view);
        View folderTab = folders.findViewById(R.id.relative_folder);
        View videosTab = folders.findViewById(R.id.relative_videos);

        // With nothing stored yet, the test expects ads on: 8 videos plus one ad row at position 6
        // gives 9 items.
        videosTab.performClick();
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(6));
        // The shadow records which drawable resource each background came from, so the tab
        // highlight can be checked.
        assertEquals(R.drawable.bg_folder_off, shadowOf(folderTab.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_video_on, shadowOf(videosTab.getBackground()).getCreatedFromResId());

        // storeAds returns the preferences, which lets setStatus(false) be chained to turn ads
        // off.
        TestSupport.storeAds("1", "x", 3).setStatus(false);
        // A second click on the tab rebuilds the list and reads the status again, giving 8 items
        // with a video at position 6.
        videosTab.performClick();
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(6));

        // Back on the folders tab, the adapter must be a FolderAdapter again and the highlight
        // must swap back.
        folderTab.performClick();
        assertTrue(list.getAdapter() instanceof FolderAdapter);
        assertEquals(R.drawable.bg_folder_on, shadowOf(folderTab.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_video_off, shadowOf(videosTab.getBackground()).getCreatedFromResId());
    }

    /** Clicks folder A's card and opens the video list it starts. */
    static VideoList_Activity openFolderA(Folder_Activity folders) {
        RecyclerView list = folders.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View card = TestSupport.bind(list, i);
            // "A " matches "A (3) " but not "B (1) ", so only folder A's card is clicked.
            if (((TextView) card.findViewById(R.id.txt_name)).getText().toString().startsWith("A ")) {
                card.findViewById(R.id.cardview).performClick();
            }
        }
        // The intent from the click carries the file list, which is reused to build the
        // VideoList_Activity.
        Intent intent = shadowOf(folders).getNextStartedActivity();
        assertEquals(VideoList_Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoList_Activity.class, intent).setup().get();
    }

    @Test
    public void folderCardOpensItsVideosWithDurations() {
        Folder_Activity folders = openFolders();
        for (int i = 1; i <= 2; i++) {
            // Metadata is keyed by the same file Uri the app reads, so the keys must match
            // exactly. The durations are 125000 ms for a1 and 3725000 ms for a2; a3 gets none.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Movies/A/a" + i + ".mp4"))),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, i == 1 ? "125000" : "3725000");
        }
        VideoList_Activity videos = openFolderA(folders);

        assertEquals("A", ((TextView) videos.findViewById(R.id.txt_name)).getText().toString());
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        Set<String> durations = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            durations.add(((TextView) TestSupport.bind(list, i).findViewById(R.id.txt_duration)).getText().toString());
        }
        // 125000 ms is 2 min 5 s, shown as "02:05". 3725000 ms is 1 h 2 min 5 s, shown as
        // "01:02:05". a3 has no duration, so it shows "--:--".
        assertEquals(new HashSet<>(Arrays.asList("02:05", "01:02:05", "--:--")), durations);

        // The back image must finish the list activity.
        videos.findViewById(R.id.img_back).performClick();
        assertTrue(videos.isFinishing());
    }
}
