/*
 * Shows the videos of one folder in a two-column grid and a banner ad in the banner container.
 * onCreate reads the file list and folder title from the launching Intent. It picks an AdMob or
 * Facebook banner from the stored ad type. When the stored status flag is on, it mixes "ad" string
 * markers into the item list so the grid gets full-width rows. The adapter receives both the raw
 * file list and the mixed item list.
 */
package com.landarel.localvideo.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.landarel.localvideo.adapter.VideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoList_Activity extends AppCompatActivity {

    GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    ArrayList<File> files;
    String folderName;
    TextView titleView;
    ImageView backButton;
    RelativeLayout bannerContainer;
    private List<Object> items = new ArrayList<>();
    VideoAdapter adapter;
    final int startIndex = 0;
    final int spanCount = 4;
    AppPreferences prefs;


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The AdMob banner's unit id comes from preferences. The view is added to the container in the
     * same call that starts the ad request.
     */
    public void loadAdMobBanner() {
        PublisherAdView adView = new PublisherAdView(VideoList_Activity.this);
        adView.setAdSizes(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(prefs.getString(AppPreferences.ADMOB_BANNER_ID_KEY));
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        bannerContainer.addView(adView);

    }

    /**
     * The Facebook banner is 50 high, with its placement id read from preferences. Every listener
     * callback is empty, so load errors and clicks have no effect on this screen.
     */
    public void loadFacebookBanner() {
        AdView adView = new AdView(VideoList_Activity.this, prefs.getString(AppPreferences.FB_BANNER_ID_KEY), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        AdListener adListener = new AdListener() {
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
        };

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videolist);
        files = new ArrayList<File>();

        bannerContainer = findViewById(R.id.banner_container);
        prefs = new AppPreferences(VideoList_Activity.this);
        // An ad type of "0" selects AdMob. Any other stored value, including the "123" default
        // when nothing was saved, selects Facebook.
        if (prefs.getString(AppPreferences.AD_TYPE_KEY).equals("0")) {
            loadAdMobBanner();
        } else {
            loadFacebookBanner();
        }

        // The launching Intent has to carry a serializable list under "fileList", because size()
        // is called on it right after.
        files = (ArrayList) getIntent().getSerializableExtra("fileList");
        folderName = getIntent().getStringExtra("folder");
        Log.e("VideoList", "------" + String.valueOf(files.size()));
        titleView = findViewById(R.id.txt_name);
        titleView.setText(folderName);
        recyclerView = findViewById(R.id.recycler_view);
        // Two columns, which matches the span size of 2 that the lookup below returns for
        // full-width rows.
        layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (prefs.getStatus()) {
            // Insert an ad placeholder after every six videos
            for (int i = 0; i < files.size(); i++) {
                // An "ad" marker goes in before files 6, 12, 18 and so on. For example, 13 files
                // give f0..f5, ad, f6..f11, ad, f12, which is 15 items, while exactly 6 files give
                // no marker.
                if (i % 6 == 0 && i != 0) {
                    items.add("ad");
                }
                items.add(files.get(i));
            }

            // Ad rows span the full grid width
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // This only runs during layout, after adapter has been assigned below.
                    // Positions of view type 1 span both columns and all others take one.
                    switch (adapter.getItemViewType(position)) {
                        case 1:
                            return 2;
                        default:
                            return 1;
                    }
                }
            });
        } else {
            // With the status flag off, items holds the same files in the same order, with no
            // markers.
            for (int i = 0; i < files.size(); i++) {

                items.add(files.get(i));
            }
        }

        adapter = new VideoAdapter(VideoList_Activity.this, files, items);
        recyclerView.setAdapter(adapter);
    }


}
