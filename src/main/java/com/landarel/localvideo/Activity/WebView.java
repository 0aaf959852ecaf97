/*
 * A full-screen page that loads the privacy URL stored in preferences into an embedded WebView,
 * with a back button that closes the screen.
 */
package com.landarel.localvideo.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.sax.player.saxvideoplayer.R;
import com.landarel.localvideo.Util.AppPreferences;

public class WebView extends AppCompatActivity {

    ImageView backButton;
    android.webkit.WebView webView;
    ProgressBar progressBar;
    AppPreferences prefs;


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow does the same as the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_view);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        prefs = new AppPreferences(WebView.this);
        // If no URL was ever saved, getString returns its "123" default, and that string is what
        // gets loaded.
        String url = prefs.getString(AppPreferences.PRIVACY_URL_KEY);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);

        // JavaScript runs on the page. A plain WebViewClient keeps link taps loading inside this
        // view instead of passing them to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());


        webView.loadUrl(url);

    }
}
