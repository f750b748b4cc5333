/*
 * Binds the layout_media_video_player tree into twelve typed child fields under a RelativeLayout
 * root. The tree holds a VideoView surface, a thumbnail, play/pause, replay and forward controls,
 * a seekbar area, a time label, and progress and buffer indicators. inflate builds the tree
 * detached, adds it to the parent on request, and passes the root to bind. bind resolves every
 * child in declaration order. All twelve must exist: the first missing id ends binding with a
 * NullPointerException naming that id, so a layout change that drops or renames any of them breaks
 * every caller of bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class LayoutMediaVideoPlayerBinding {
  private final RelativeLayout rootView;

  /**
   * Held as a plain View with no cast, so any view type carrying this id binds.
   */
  public final View bufferBar;

  public final LinearLayout controlsLayout;

  public final FrameLayout forwardControl;

  public final FrameLayout playPauseRepeatControl;

  public final ImageView playPauseRepeatImage;

  public final VideoView playerSurface;

  public final ProgressBar progressBar;

  public final FrameLayout replayControl;

  public final FrameLayout seekbarLayout;

  public final ImageView thumbnailImage;

  public final TextView timeText;

  /**
   * Also untyped, like bufferBar; it is a separate id from progressBar, which must be a
   * ProgressBar.
   */
  public final View videoProgressBar;

  private LayoutMediaVideoPlayerBinding(RelativeLayout rootView, View bufferBar,
      LinearLayout controlsLayout, FrameLayout forwardControl,
      FrameLayout playPauseRepeatControl, ImageView playPauseRepeatImage,
      VideoView playerSurface, ProgressBar progressBar,
      FrameLayout replayControl, FrameLayout seekbarLayout,
      ImageView thumbnailImage, TextView timeText,
      View videoProgressBar) {
    this.rootView = rootView;
    this.bufferBar = bufferBar;
    this.controlsLayout = controlsLayout;
    this.forwardControl = forwardControl;
    this.playPauseRepeatControl = playPauseRepeatControl;
    this.playPauseRepeatImage = playPauseRepeatImage;
    this.playerSurface = playerSurface;
    this.progressBar = progressBar;
    this.replayControl = replayControl;
    this.seekbarLayout = seekbarLayout;
    this.thumbnailImage = thumbnailImage;
    this.timeText = timeText;
    this.videoProgressBar = videoProgressBar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutMediaVideoPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_media_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMediaVideoPlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each lookup searches the whole subtree with ViewFinder.findViewByIdRecursive and is followed
   * by a null check, so a failure stops the chain at once; e.g. a missing replayControl means
   * seekbarLayout, thumbnailImage, timeText and videoProgressBar are never searched.
   */
  public static LayoutMediaVideoPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before every lookup because the exception after the block reads it to report
      // which child was missing.
      id = R.id.bufferBar;
      View bufferBar = ViewFinder.findViewByIdRecursive(id, rootView);
      if (bufferBar == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.forwardControl;
      FrameLayout forwardControl = (FrameLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (forwardControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatControl;
      FrameLayout playPauseRepeatControl = (FrameLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (playPauseRepeatControl == null) {
        break missingId;
      }

      id = R.id.playPauseRepeatImage;
      ImageView playPauseRepeatImage = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (playPauseRepeatImage == null) {
        break missingId;
      }

      id = R.id.playerSurface;
      VideoView playerSurface = (VideoView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (playerSurface == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.replayControl;
      FrameLayout replayControl = (FrameLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (replayControl == null) {
        break missingId;
      }

      id = R.id.seekbarLayout;
      FrameLayout seekbarLayout = (FrameLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      View videoProgressBar = ViewFinder.findViewByIdRecursive(id, rootView);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root happens only after all twelve lookups succeed.
      return new LayoutMediaVideoPlayerBinding((RelativeLayout) rootView, bufferBar, controlsLayout, forwardControl, playPauseRepeatControl, playPauseRepeatImage, playerSurface, progressBar, replayControl, seekbarLayout, thumbnailImage, timeText, videoProgressBar);
    }
    // The message is a StringTable prefix joined to the resource name of the last id assigned,
    // which is the one that was not found.
    throw new NullPointerException(StringTable.get(2651).concat(rootView.getResources().getResourceName(id)));
  }
}
