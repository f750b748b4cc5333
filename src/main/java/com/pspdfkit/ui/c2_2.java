/*
 * Abstract base that combines YouTubeBaseActivity with the player's initialization listener;
 * subclasses supply those callbacks.
 */
package com.pspdfkit.ui;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class c2_2 extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
}
