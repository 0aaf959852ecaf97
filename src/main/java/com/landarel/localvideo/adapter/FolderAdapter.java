/*
 * Shows one row per folder, built from two lists of names and paths that are matched by index.
 * Each row is labelled with the folder name and its count of .mp4 and .gif files, and shows the
 * first such file as its thumbnail. Binding scans the folder on disk each time, so the count
 * reflects the directory at bind time. A tap updates an interstitial counter kept in
 * AppPreferences. When the counter is a multiple of the configured click interval, the tap shows
 * an AdMob or Facebook interstitial and opens the folder's video list from the ad's close
 * callback; otherwise it opens the list at once.
 */
package com.landarel.localvideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sax.player.saxvideoplayer.R;
import com.landarel.localvideo.Activity.VideoList_Activity;
import com.landarel.localvideo.Util.AdMobInterstitialManager;
import com.landarel.localvideo.Util.AppPreferences;
import com.landarel.localvideo.Util.FbInterstitialManager;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Index i here names the same folder as index i in folderPaths; getItemCount counts only this
     * list, so folderPaths must be at least as long.
     */
    ArrayList<String> folderNames = new ArrayList<String>();
    ArrayList<String> folderPaths = new ArrayList<String>();
ArrayList<String> folderCache= new ArrayList<String>();
    /**
     * Assigned in createHolder, so it stays null until the first holder exists; the click
     * listeners read it.
     */
    AppPreferences prefs;

    /**
     * Keeps the caller's lists themselves, replacing the empty lists from the field initialisers.
     */
    public FolderAdapter(Context context, ArrayList<String> folderNames, ArrayList<String> folderPaths) {
        this.folderNames = folderNames;
        this.folderPaths = folderPaths;
        this.context = context;
    }

    /**
     * Returns the direct children of dir whose names end in .mp4 or .gif, in the order listFiles
     * gives them; subfolders are not searched.
     */
    public static ArrayList<File> listVideoFiles(File dir) {
        ArrayList<File> videoFiles = new ArrayList<File>();
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a directory or cannot be read, and the result is
        // then an empty list.
        if (files != null) {
            for (File file : files) {
                // The suffix match is case-sensitive, so "clip.MP4" is not counted.
                if (file.getName().endsWith(".mp4") || file.getName().endsWith(".gif")) {
                    if (!videoFiles.contains(file)) {
                        videoFiles.add(file);
                    }
                    if (!videoFiles.contains(file)) {
                        videoFiles.add(file);
                    }
                }

            }
        }
        return videoFiles;
    }

    @Override
    public int getItemCount() {
        Log.e("SizeOfFolder", String.valueOf(folderNames.size()));
        return folderNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFolder((FolderViewHolder) holder, position);
    }

    public void bindFolder(FolderViewHolder holder, int position) {

        try {
            final File folder = new File(String.valueOf(folderPaths.get(position)));
            // The folder is rescanned on every bind.
            final ArrayList<File> videoFiles = listVideoFiles(folder);
            int numOfVideos = videoFiles.size();

            // For example, a folder named Movies holding three matching files shows "Movies (3) ".
            holder.nameText.setText(folderNames.get(position) + " (" + numOfVideos + ") ");

            // For an empty folder, get(0) throws IndexOutOfBoundsException, which the catch below
            // handles: the label is already set, but no thumbnail is loaded and no click listener
            // is attached.
            Glide.with(context).load("file://" + String.valueOf(videoFiles.get(0)))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a click interval of 5 stored under INTER_AD_CLICK_KEY, 3 is passed to
                    // the counter update.
                    int minus_number = prefs.getInt(AppPreferences.INTER_AD_CLICK_KEY) - 2;
                    prefs.incrementInterstitialCount(minus_number);

                    // The counter is read after the update. With an interval of 5, the ad branch
                    // runs when the counter is 0, 5, 10 and so on.
                    if (prefs.getInterstitialCount() % prefs.getInt(AppPreferences.INTER_AD_CLICK_KEY) == 0) {
// Show an ad
// Load and show the interstitial ad

                        if (prefs.getString(AppPreferences.AD_TYPE_KEY).equals("0")) {
                            AdMobInterstitialManager.getInstance().showAd(new AdMobInterstitialManager.AdMobInterstitialCallback() {
                                @Override
                                public void onAdClosed() {
                                    // In this branch the video list is opened only from
                                    // onAdClosed, after the interstitial.
                                    Intent myIntent = new Intent(context, VideoList_Activity.class);
                                    // The file list travels as a Serializable ArrayList of File,
                                    // and "folder" carries the display name rather than the path.
                                    myIntent.putExtra("fileList", videoFiles);
                                    myIntent.putExtra("folder", folderNames.get(position));
                                    context.startActivity(myIntent);
                                }
                            });
                        } else {
                            FbInterstitialManager.getInstance().showAd(new FbInterstitialManager.FbInterstitialCallback() {
                                @Override
                                public void onAdClosed() {
                                    Intent myIntent = new Intent(context, VideoList_Activity.class);
                                    myIntent.putExtra("fileList", videoFiles);
                                    myIntent.putExtra("folder", folderNames.get(position));
                                    context.startActivity(myIntent);
                                }
                            });

                        }
                    } else {
                        Intent myIntent = new Intent(context, VideoList_Activity.class);
                        myIntent.putExtra("fileList", videoFiles);
                        myIntent.putExtra("folder", folderNames.get(position));
                        context.startActivity(myIntent);
                    }


                }
            });
        }
        catch (IndexOutOfBoundsException e) {
            Log.e("FolderAdapter","Somgthing Wrong !!");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView never reuses a holder made for one
        // position at another; every row gets its own holder from onCreateViewHolder.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    public FolderViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_list, parent, false);
        // A new AppPreferences is built for every holder and overwrites the shared field.
        prefs = new AppPreferences(context);
        FolderViewHolder holder = new FolderViewHolder(view);
        return holder;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        CardView cardView;

        public ImageView thumbnail;

        public FolderViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txt_name);
            cardView = view.findViewById(R.id.cardview);

            thumbnail = view.findViewById(R.id.iv_image);
        }

    }

}
