/*
 * Shows local videos mixed with native ad rows. In items, each entry equal to "ad" marks an ad
 * slot and every other entry is a video path; fileList is handed unchanged to the player. Video
 * rows read the file's duration with MediaMetadataRetriever and load a Glide thumbnail. Tapping a
 * video row runs the same interstitial counter check as FolderAdapter before opening
 * Activity_VideoPlayer, and a share button sends the file through a FileProvider. Ad rows request
 * either an AdMob unified native ad or a Facebook native ad, chosen by the stored ad type. Because
 * the request is made inside onBindViewHolder, each bind of an ad row starts a fresh load.
 */
package com.landarel.localvideo.adapter;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sax.player.saxvideoplayer.R;
import com.landarel.localvideo.Activity.Activity_VideoPlayer;
import com.landarel.localvideo.Util.AdMobInterstitialManager;
import com.landarel.localvideo.Util.AppPreferences;
import com.landarel.localvideo.Util.FbInterstitialManager;
import com.landarel.localvideo.Util.GmNativeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The full video list passed to the player; it does not contain the "ad" markers that items
     * does.
     */
    ArrayList<File> fileList = new ArrayList<>();
    Context context;
    /**
     * Set in onCreateViewHolder; the bind path and the click listeners depend on a holder having
     * been created first.
     */
    AppPreferences prefs;
    /**
     * Drives both getItemCount and the view types; each entry is turned into a path with
     * String.valueOf.
     */
    List<Object> items;

    public VideoAdapter(Context context, ArrayList<File> fileList, List<Object> items) {
        this.fileList = fileList;
        this.context = context;
        this.items = items;
    }

    /**
     * Drops whole days because of the % 24 on hours. For example, 3,725,000 ms gives "01:02:05",
     * 65,000 ms gives "01:05", and 90,000,000 ms (25 hours) gives "01:00:00".
     */
    public static String formatDuration(long durationInMs) {
        long seconds = (durationInMs / 1000) % 60;
        long minutes = (durationInMs / (1000 * 60)) % 60;
        long hours = (durationInMs / (1000 * 60 * 60)) % 24;

        // Format the time
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any view type other than 1 is treated as a video row.
        if (getItemViewType(position) != 1) {
            // Any failure shows "--:--" and releases the retriever. This includes an unreadable
            // file, and a missing duration key, where parseLong gets null and throws.
            MediaMetadataRetriever meta = new MediaMetadataRetriever();
            try {
                meta.setDataSource(context, Uri.fromFile(new File(String.valueOf(items.get(position)))));
                long duration = Long.parseLong(meta.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // The retriever is released before formatting, so the catch block only has to
                // release it on the failure path.
                meta.release();
                String durationText = formatDuration(duration);
                Log.e("duration", durationText);
                ((VideoViewHolder) holder).durationText.setText(durationText);

            } catch (Exception e) {
                ((VideoViewHolder) holder).durationText.setText("--:--");
                try {
                    meta.release();
                } catch (Exception ignored) {
                }
            }


            // Glide loads the video file directly as the thumbnail source, with both original and
            // transformed results disk-cached.
            Glide.with(context).load("file://" + String.valueOf(items.get(position)))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(((VideoViewHolder) holder).thumbnail);

            ((VideoViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This is the same counter rule as FolderAdapter: with an interval of 5, the
                    // value 3 is passed to the counter update.
                    int minus_number = prefs.getInt(AppPreferences.INTER_AD_CLICK_KEY) - 2;
                    prefs.incrementInterstitialCount(minus_number);

                    // With an interval of 5, the ad branch runs when the updated counter is 0, 5,
                    // 10 and so on; otherwise the player opens at once.
                    if (prefs.getInterstitialCount() % prefs.getInt(AppPreferences.INTER_AD_CLICK_KEY) == 0) {
                        // Show an ad
                        // Load and show the interstitial ad

                        if (prefs.getString(AppPreferences.AD_TYPE_KEY).equals("0")) {
                            AdMobInterstitialManager.getInstance().showAd(new AdMobInterstitialManager.AdMobInterstitialCallback() {
                                @Override
                                public void onAdClosed() {
                                    // The player is started only from the ad's onAdClosed
                                    // callback.
                                    Intent intentv = new Intent(context, Activity_VideoPlayer.class);
                                    intentv.putExtra("video", String.valueOf(items.get(position)));
                                    // fileList goes over as a Serializable ArrayList of File
                                    // alongside the single path in "video".
                                    intentv.putExtra("fileList", fileList);
                                    // "Po" carries the adapter position in items, which counts ad
                                    // rows, not an index into fileList.
                                    intentv.putExtra("Po", position);
                                    context.startActivity(intentv);
                                }
                            });
                        } else {
                            FbInterstitialManager.getInstance().showAd(new FbInterstitialManager.FbInterstitialCallback() {
                                @Override
                                public void onAdClosed() {
                                    Intent intentv = new Intent(context, Activity_VideoPlayer.class);
                                    intentv.putExtra("video", String.valueOf(items.get(position)));
                                    intentv.putExtra("fileList", fileList);
                                    intentv.putExtra("Po", position);
                                    context.startActivity(intentv);
                                }
                            });

                        }
                    } else {
                        Intent intentv = new Intent(context, Activity_VideoPlayer.class);
                        intentv.putExtra("video", String.valueOf(items.get(position)));
                        intentv.putExtra("fileList", fileList);
                        intentv.putExtra("Po", position);
                        context.startActivity(intentv);
                    }


                }
            });

            ((VideoViewHolder) holder).shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The path is read from items at the bound position when the share button is
                    // tapped.
                    shareVideo(String.valueOf(items.get(position)));
                }
            });
        } else {
            // The choice of native ad network uses the same stored ad type as the interstitials,
            // with "0" selecting AdMob.
            if (prefs.getString(AppPreferences.AD_TYPE_KEY).equals("0")) {
                loadGoogleNativeAd(((AdViewHolder) holder).getGmNativeView());
            } else {
                loadNativeAd(((AdViewHolder) holder).getAdContainer());
            }
        }

    }

    public void loadGoogleNativeAd(GmNativeView gmNativeView) {


        // The ad unit id comes from stored preferences, not from resources.
        AdLoader.Builder builder = new AdLoader.Builder(context, prefs.getString(AppPreferences.ADMOB_NATIVE_ID_KEY));
// OnUnifiedNativeAdLoadedListener implementation.

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The template view is made visible only once an ad arrives; if loading fails, it
                // stays in whatever visibility the layout gave it.
                gmNativeView.setVisibility(View.VISIBLE);
                gmNativeView.setNativeAd(unifiedNativeAd);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are ignored.
            }
        };

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .build();

        builder.withAdListener(adListener);
        builder.withNativeAdOptions(nativeAdOptions);
        AdLoader adLoader = builder.build();
        // Each call builds a new AdLoader and sends one request.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The container is made visible and filled only in onAdLoaded, replacing what it held. Errors
     * are logged and the container is left untouched.
     */
    private void loadNativeAd(NativeAdLayout adLayout) {

        // The placement id is read from stored preferences under FB_NATIVE_ID_KEY.
        NativeAd nativeAd = new NativeAd(context, prefs.getString(AppPreferences.FB_NATIVE_ID_KEY));
        // Set a listener to get notified on changes or when the native ad is clicked.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(ContentValues.TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(ContentValues.TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adLayout.setVisibility(View.VISIBLE);

                // Native ad is loaded and ready to be displayed
                Log.d("Fb_Native", "Native ad is loaded and ready to be displayed!");
                // The Facebook SDK renders its own default native ad view for this ad.
                View adView = NativeAdView.render(context, nativeAd);

// Convert dp to pixels
                int heightInPixels = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 250, context.getResources().getDisplayMetrics()
                );

// Create LayoutParams for the adView
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        heightInPixels
                );

// Set layout parameters to the adView. A recycled row drops the ad it showed before.
                adLayout.removeAllViews();
                // The rendered view fills the width and is 250 dp tall; on a screen with density
                // 2.0 this is 500 pixels.
                adLayout.addView(adView, layoutParams);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(ContentValues.TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(ContentValues.TAG, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    @Override
    public int getItemCount() {
        // Counts ad markers as well as videos.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on the stored item, so only an entry equal to the string "ad" gives
        // view type 1; any other object gives 0.
        if (items.get(position).equals("ad")) {
            return 1; // ViewType for ad
        }
        return 0; // ViewType for video

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A new AppPreferences is created for every holder and replaces the shared field.
        prefs = new AppPreferences(context);

        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {

            // The default branch covers view type 0, and any other value apart from 1, with the
            // video row layout.
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_videos, viewGroup, false);
                viewHolder = new VideoViewHolder(view);

                break;
            case 1:


                // Inflate your ad layout
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified, viewGroup, false);


                // The ad layout holds both ad views; binding fills only the one that matches the
                // ad type.
                viewHolder = new AdViewHolder(view);
                break;


        }
        return viewHolder;


    }

    public void shareVideo(String videoPath) {
        // For "/sdcard/Movies/a.mp4", fileName is "a.mp4" and folderName becomes "/sdcard/Movies".
        String fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1);
        String folderName = videoPath.replace("/" + fileName, "");
        File filename = new File(folderName, fileName);
        Log.e("filename", fileName + "++" + folderName);

        // If the rebuilt file does not exist, nothing is shared and only a log line is written.
        if (filename.exists()) {


            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an Activity.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("video/mp4");

            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared for the app. getUriForFile throws IllegalArgumentException for a file
            // outside that provider's configured paths, and this method does not catch it.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", filename);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            try {
                context.startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Hike have not been installed.", Toast.LENGTH_SHORT).show();
            }

        } else {
            Log.e("filename", "error");
        }
    }

    /**
     * This is a non-static inner class; it only looks up the two ad containers from ad_unified.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        GmNativeView gmNativeView;
        NativeAdLayout adContainer;

        AdViewHolder(View itemView) {
            super(itemView);
            gmNativeView = itemView.findViewById(R.id.my_template);
            adContainer = itemView.findViewById(R.id.native_ad_container);
        }

        public GmNativeView getGmNativeView() {
            return gmNativeView;
        }

        public NativeAdLayout getAdContainer() {
            return adContainer;
        }
    }

    /**
     * Caches the thumbnail, card, duration label and share button views from adapter_videos.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        CardView cardView;
        TextView durationText;
        ImageView shareButton;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.iv_image);
            cardView = view.findViewById(R.id.cardview);
            durationText = view.findViewById(R.id.txt_duration);
            shareButton = view.findViewById(R.id.img_share);
        }
    }

}
