/*
 * Lists the device's videos from MediaStore, grouped by folder or as a flat two-column grid, under
 * a banner ad. onCreate shows an AdMob or Audience Network banner, chosen by the stored ad type.
 * It then creates the shared lists and checks storage permission. loadVideos runs either straight
 * from checkPermissions or from onRequestPermissionsResult. It fills videoFiles plus the
 * de-duplicated folderPaths and folderNames, then shows the folder grid. The two tabs rebuild
 * adapters over those same lists, and the videos tab inserts "ad" entries into gridItems when the
 * stored status is true.
 */
package com.landarel.localvideo.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.sax.player.saxvideoplayer.R;
import com.landarel.localvideo.Util.AppPreferences;
import com.landarel.localvideo.adapter.FolderAdapter;
import com.landarel.localvideo.adapter.VideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Folder_Activity extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Parallel lists: folderNames at index i is the last segment of folderPaths at index i, and
     * FolderAdapter receives both.
     */
    ArrayList<String> folderPaths, folderNames;
    /**
     * One File per MediaStore row, in descending DATE_TAKEN order.
     */
    ArrayList<File> videoFiles;
    RelativeLayout folderTab, videosTab, bannerContainer;
    TextView titleText;
    AppPreferences prefs;
    ImageView backButton;

    /**
     * Mixes File entries with the String "ad", is shared with VideoAdapter, and is rebuilt on each
     * videos-tab click.
     */
    private List<Object> gridItems = new ArrayList<>();

    /**
     * The request branch runs only when both write and read are ungranted; if either is held, the
     * else branch loads at once. The request is skipped when a rationale should be shown for both
     * permissions. Request code 100 is matched in onRequestPermissionsResult.
     */
    private void checkPermissions() {

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        } else {
            Log.e("Else", "Else");
            loadVideos();
        }

    }

    public void loadVideos() {

        // Start from empty lists so that repeated calls do not add duplicates
        folderPaths.clear();
        folderNames.clear();
        videoFiles.clear();

        // Newest videos by DATE_TAKEN come first, because of the " DESC" suffix in the query.
        String orderBy = MediaStore.Video.Media.DATE_TAKEN;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Images.Media.DATA and Video.Media.DATA are the same MediaColumns.DATA column, so the
        // folder-path index reads the full file path, which the loop then trims.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media._ID, MediaStore.Images.Media.DATA};
        Cursor cursor;

        cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, orderBy + " DESC");
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int column_index_id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        int column_index_folder_path = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        while (cursor.moveToNext()) {
            String videoPath = cursor.getString(column_index_data);

            // Example: "/storage/emulated/0/DCIM/Camera/clip.mp4" gives "clip.mp4"; removing
            // "/clip.mp4" from the full path leaves the folder "/storage/emulated/0/DCIM/Camera".
            String videoName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
            Log.e("filename", videoName);
            String folder = cursor.getString(column_index_folder_path);
            // String.replace removes every occurrence of "/" plus the name, not only the trailing
            // one.
            folder = folder.replace("/" + videoName, "");
            folderPaths.add(folder);
            videoFiles.add(new File(videoPath));


        }
        cursor.close();
        // Passing through a HashSet drops duplicate folders, but the resulting order follows the
        // set's iteration, not date order.
        HashSet<String> hashSet = new HashSet<String>();

        hashSet.addAll(folderPaths);

        folderPaths.clear();

        folderPaths.addAll(hashSet);


        // folderNames is built in the same order as the de-duplicated folderPaths, which keeps the
        // indices aligned; for example, ".../DCIM/Camera" gives "Camera".
        for (int i = 0; i < folderPaths.size(); i++) {
            Log.e("FolderName", String.valueOf(folderPaths.get(i)));
            String path = String.valueOf(folderPaths.get(i));
            String fname = path.substring(path.lastIndexOf("/") + 1);
            Log.e("filename", fname);
            folderNames.add(fname);
        }

        // The folder grid is the default view once loading finishes, with two columns.
        FolderAdapter folderAdapter = new FolderAdapter(Folder_Activity.this, folderNames, folderPaths);
        GridLayoutManager gridLayout = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayout);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.setAdapter(folderAdapter);

    }

    /**
     * Reads the banner unit id from prefs, so prefs must already be created; the view is added to
     * bannerContainer after loading starts.
     */
    public void loadAdMobBanner() {
        final PublisherAdView adView = new PublisherAdView(this);
        adView.setAdSizes(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(prefs.getString(AppPreferences.ADMOB_BANNER_ID_KEY));
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        bannerContainer.addView(adView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_folder);

        videoFiles = new ArrayList<>();

        titleText = findViewById(R.id.txt_name);
        backButton = findViewById(R.id.img_back);
        recyclerView = findViewById(R.id.recycler_view);
        bannerContainer = findViewById(R.id.banner_container);

        prefs = new AppPreferences(this);
        // "0" selects AdMob; any other stored value selects the Audience Network banner.
        if (prefs.getString(AppPreferences.AD_TYPE_KEY).equals("0")) {
            loadAdMobBanner();
        } else {
            loadFacebookBanner();
        }

        // The lists must exist before checkPermissions, because loadVideos may run synchronously
        // from it and clears them.
        folderPaths = new ArrayList<>();
        folderNames = new ArrayList<>();
        checkPermissions();
        folderTab = findViewById(R.id.relative_folder);
        videosTab = findViewById(R.id.relative_videos);

        // Rebuilds the folder grid over the current lists, which are still empty if loadVideos has
        // not run.
        folderTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderTab.setBackgroundResource(R.drawable.bg_folder_on);
                videosTab.setBackgroundResource(R.drawable.bg_video_off);
                FolderAdapter folderAdapter = new FolderAdapter(Folder_Activity.this, folderNames, folderPaths);
                GridLayoutManager gridLayout = new GridLayoutManager(getApplicationContext(), 2);
                recyclerView.setLayoutManager(gridLayout);
                recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                recyclerView.setAdapter(folderAdapter);
            }
        });

        videosTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderTab.setBackgroundResource(R.drawable.bg_folder_off);
                videosTab.setBackgroundResource(R.drawable.bg_video_on);
                final GridLayoutManager gridLayout = new GridLayoutManager(getApplicationContext(), 2);
                recyclerView.setLayoutManager(gridLayout);
                recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                // gridItems is filled after this adapter is built and before setAdapter attaches
                // it.
                final VideoAdapter videoAdapter = new VideoAdapter(Folder_Activity.this, videoFiles, gridItems);

                gridItems.clear();

                if (prefs.getStatus()) {
                    // Every sixth position holds an ad that spans the full row
                    for (int i = 0; i < videoFiles.size(); i++) {

                        // Example with 14 videos: "ad" goes before videos 6 and 12, giving 16
                        // items with ads at positions 6 and 13. No ad is added first or last, and
                        // 6 videos or fewer get none.
                        if (i % 6 == 0 && i != 0) {
                            gridItems.add("ad");
                        }
                        gridItems.add(videoFiles.get(i));


                    }
                    // Items the adapter reports as view type 1 fill both columns, and the rest
                    // take one. When status is false no lookup is set, so every item takes a
                    // single column.
                    gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int spanCount = 1;

                            if (videoAdapter.getItemViewType(position) == 1) {
                                spanCount = 2;
                            }
                            return spanCount;
                        }
                    });

                } else {
                    for (int i = 0; i < videoFiles.size(); i++) {

                        gridItems.add(videoFiles.get(i));
                    }
                }
                recyclerView.setAdapter(videoAdapter);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted entry calls loadVideos again, so two grants load twice. Each denied entry
        // shows its own toast.
        if (requestCode == 100) {

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    loadVideos();
                } else {
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Creates a 50dp Audience Network banner from the stored id and adds it to the container
     * before loading. The listener callbacks are empty, so a failed load triggers no further
     * action.
     */
    public void loadFacebookBanner() {
        AdView adView = new AdView(this, prefs.getString(AppPreferences.FB_BANNER_ID_KEY), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        bannerContainer.addView(adView);

        // Request an ad

        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                }).build());

    }

}
