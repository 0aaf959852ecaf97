/*
 * Replacement for the BetterVideoPlayer library, which no registry serves: the player's callback
 * as Activity_VideoPlayer implements it. a(BetterVideoPlayer, Exception) reports an error.
 */
package com.halilibo.bettervideoplayer;

public interface a_2 {
    void a(int progress);

    void a(BetterVideoPlayer player, Exception e);

    void b(BetterVideoPlayer player);

    void c(BetterVideoPlayer player);

    void d(BetterVideoPlayer player);

    void e(BetterVideoPlayer player);

    void a(BetterVideoPlayer player, boolean controlsShown);

    void a(BetterVideoPlayer player);
}
