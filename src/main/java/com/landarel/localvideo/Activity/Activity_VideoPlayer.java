/*
 * Plays one local video file full screen in a BetterVideoPlayer view, taking the file path, a
 * position and a file list from the launching intent. onCreate sets up the window and reads the
 * extras. It wires the back and rotate buttons, and sets the source with autoplay only on a fresh
 * start. The rotate button only requests an orientation. onConfigurationChanged then runs and
 * resets the player height. Every player error ends in the same toast.
 */
package com.landarel.localvideo.Activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.BetterVideoCallback;
import com.sax.player.saxvideoplayer.R;

import java.io.File;
import java.util.ArrayList;

public class Activity_VideoPlayer extends Activity {

    /**
     * Assigned in onCreate and read again in onConfigurationChanged, which therefore depends on
     * onCreate having run first.
     */
    private BetterVideoPlayer videoPlayer;
    ImageView backButton, rotateButton;
    /**
     * Replaced by the "fileList" extra in onCreate, so it is null when the intent carries no such
     * extra.
     */
    ArrayList<File> fileList;
    String videoUrl;

    /**
     * Taken from the "Po" extra, with 0 when the extra is missing.
     */
    int position;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = getResources().getConfiguration().orientation;
        // Resets the player's layout height to fill its parent after each configuration change,
        // whichever orientation results.
        videoPlayer.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_videoplayer);
        videoPlayer = findViewById(R.id.bvp);
        fileList = new ArrayList<File>();

        // Required extra: it is dereferenced at once when the file name is logged, and it is used
        // as a File path for the source.
        videoUrl = getIntent().getStringExtra("video");
        position = getIntent().getIntExtra("Po", 0);
        fileList = (ArrayList<File>) getIntent().getSerializableExtra("fileList");
        Log.e("URL", "---" + videoUrl);
        // Logs the last path segment, for example "/sdcard/Movies/a.mp4" gives "a.mp4"; with no
        // slash, lastIndexOf returns -1 and the whole string is kept.
        Log.e("filename", videoUrl.substring(videoUrl.lastIndexOf("/") + 1));

        backButton = findViewById(R.id.back);
        rotateButton = findViewById(R.id.rotate);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The orientation is read at click time, so each press flips whatever the current
                // state is.
                int orientation = getResources().getConfiguration().orientation;
                // Any orientation other than portrait, including undefined, requests portrait.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });


        // On recreation, savedInstanceState is non-null and neither autoplay nor the source is set
        // here.
        if (savedInstanceState == null) {
            videoPlayer.setAutoPlay(true);
            videoPlayer.setSource(Uri.fromFile(new File(videoUrl)));
        }

        videoPlayer.setHideControlsOnPlay(true);
        videoPlayer.enableSwipeGestures(getWindow());
        videoPlayer.setCallback(new BetterVideoCallback() {
            @Override
            public void onBuffering(int progress) {

            }

            @Override
            public void onError(BetterVideoPlayer player, Exception e) {
                // Every error shows this same message; the exception itself is neither shown nor
                // logged.
                Toast.makeText(Activity_VideoPlayer.this, "Check your Internet Connectivity !!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStarted(BetterVideoPlayer player) {

            }

            @Override
            public void onPaused(BetterVideoPlayer player) {

            }

            @Override
            public void onPreparing(BetterVideoPlayer player) {

            }

            @Override
            public void onPrepared(BetterVideoPlayer player) {

            }

            @Override
            public void onToggleControls(BetterVideoPlayer player, boolean isShowing) {

            }

            @Override
            public void onCompletion(BetterVideoPlayer player) {

            }
        });

    }
}
