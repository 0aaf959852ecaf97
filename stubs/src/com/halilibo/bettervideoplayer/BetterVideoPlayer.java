/*
 * Replacement for the BetterVideoPlayer library, which no registry serves: a view that plays a
 * Uri in the platform's VideoView, starts once prepared when auto-play is set, and reports a
 * playback error through BetterVideoCallback.onError. It has no control bar to hide and no swipe
 * gestures, so setHideControlsOnPlay and enableSwipeGestures change nothing.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class BetterVideoPlayer extends FrameLayout {

    private final VideoView videoView;
    private boolean autoPlay;
    private BetterVideoCallback callback;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only onError reaches the callback; the library also reports preparing, prepared,
        // started, paused and completion.
        videoView.setOnPreparedListener(mediaPlayer -> {
            if (autoPlay) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            if (callback != null) {
                callback.onError(this, new Exception("Playback error " + what + ", " + extra));
            }
            return true;
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        videoView.setVideoURI(source);
    }

    public void setHideControlsOnPlay(boolean hide) {
    }

    public void enableSwipeGestures(Window window) {
    }

    public void setCallback(BetterVideoCallback callback) {
        this.callback = callback;
    }
}
