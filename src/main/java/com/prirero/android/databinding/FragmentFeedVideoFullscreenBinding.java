/*
 * Binds the fragment_feed_video_fullscreen layout: a FrameLayout root holding a progress bar, a
 * PrireRoPlayerView and two volume ImageViews. inflate builds the tree detached, optionally adds
 * it to the parent, then passes it to bind. bind looks up the four ids in order and builds the
 * holder only once all of them are present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.player.view.PrireRoPlayerView;

import text.StringTable;

public final class FragmentFeedVideoFullscreenBinding {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;

  public final PrireRoPlayerView pvFullScreen;

  public final ImageView volumeOff;

  public final ImageView volumeOn;

  private FragmentFeedVideoFullscreenBinding(FrameLayout rootView, ProgressBar progressBar,
      PrireRoPlayerView pvFullScreen, ImageView volumeOff, ImageView volumeOn) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.pvFullScreen = pvFullScreen;
    this.volumeOff = volumeOff;
    this.volumeOn = volumeOn;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentFeedVideoFullscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it directly.
   */
  public static FragmentFeedVideoFullscreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feed_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFeedVideoFullscreenBinding bind(View rootView) {
    int id;
    // Ids are tried in field order: progressBar, pvFullScreen, volumeOff, volumeOn. The first null
    // breaks out with id still set to it, so only that id is reported even when later views are
    // also missing.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvFullScreen;
      PrireRoPlayerView pvFullScreen = (PrireRoPlayerView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (pvFullScreen == null) {
        break missingId;
      }

      id = R.id.volumeOff;
      ImageView volumeOff = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (volumeOff == null) {
        break missingId;
      }

      id = R.id.volumeOn;
      ImageView volumeOn = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (volumeOn == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; any other root type throws ClassCastException here,
      // after all four views were found.
      return new FragmentFeedVideoFullscreenBinding((FrameLayout) rootView, progressBar, pvFullScreen, volumeOff, volumeOn);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3374).concat(missingId));
  }
}
