/*
 * Home screen whose two buttons in activity_main each start a new screen: btn_videos starts
 * Folder_Activity and btn_privacy starts the WebView activity. Neither intent carries extras, so
 * each screen it opens must load its own data. BrowseTest checks both starts.
 */
package com.landarel.localvideo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sax.player.saxvideoplayer.R;

/**
 * Home screen that SplashScreen opens: one button opens the folders screen, the other the
 * privacy page.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the findViewById calls below; without a layout both
        // lookups return null and setOnClickListener throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_videos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Folder_Activity.class));
            }
        });
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebView here is the activity class in this same package, not
                // android.webkit.WebView, because no import names the latter.
                startActivity(new Intent(MainActivity.this, WebView.class));
            }
        });
    }
}
