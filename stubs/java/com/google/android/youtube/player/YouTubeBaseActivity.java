// Stand-in for the video player SDK's base activity (com.google.android.youtube.player.YouTubeBaseActivity):
// the player is not available here, so it is a plain activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
