/*
 * Replacement for the BetterVideoPlayer library, which no registry serves: the player's callback
 * as Activity_VideoPlayer implements it. onError reports an error.
 */
package com.halilibo.bettervideoplayer;

public interface BetterVideoCallback {
    void onBuffering(int percent);

    void onError(BetterVideoPlayer player, Exception e);

    void onStarted(BetterVideoPlayer player);

    void onPaused(BetterVideoPlayer player);

    void onPreparing(BetterVideoPlayer player);

    void onPrepared(BetterVideoPlayer player);

    void onToggleControls(BetterVideoPlayer player, boolean isShowing);

    void onCompletion(BetterVideoPlayer player);
}
