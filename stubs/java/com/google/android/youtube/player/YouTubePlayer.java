// Stand-in for the video player SDK's player (com.google.android.youtube.player.YouTubePlayer): no
// player is available here; only the initialization callback type that the app implements.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    interface OnInitializedListener {
    }
}
