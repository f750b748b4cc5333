/*
 * Binds the fragment_media_nav layout to typed fields: a play icon, a loading ProgressBar, a title
 * TextView and the player view. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up the four children in order and either returns a holder with every field set
 * or throws NullPointerException naming the first absent id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.player.view.PrireRoPlayerView;

import text.StringTable;

/**
 * Holds the views of the fragment_media_nav layout, including the PrireRoPlayerView. The root must
 * be a ConstraintLayout.
 */
public final class FragmentMediaNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final PrireRoPlayerView playerView;

  /**
   * Called only from bind, after each child has been found.
   */
  private FragmentMediaNavBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconPlay,
      @NonNull ProgressBar loadingProgressBar, @NonNull TextView mediaTitle,
      @NonNull PrireRoPlayerView playerView) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaTitle = mediaTitle;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only provides matching layout params, and the root
    // is added to it by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaNavBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.icon_play;
      ImageView iconPlay = ViewFinder.findViewByIdRecursive(R.id.icon_play, rootView);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findViewByIdRecursive(R.id.loading_progressBar, rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewFinder.findViewByIdRecursive(R.id.media_title, rootView);
      if (mediaTitle == null) {
        break missingId;
      }

      // The player view is looked up last, so a missing player_view is reported only when the
      // other three children were found.
      id = R.id.player_view;
      PrireRoPlayerView playerView = ViewFinder.findViewByIdRecursive(R.id.player_view, rootView);
      if (playerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all four
      // lookups have passed.
      return new FragmentMediaNavBinding((ConstraintLayout) rootView, iconPlay, loadingProgressBar,
          mediaTitle, playerView);
    }
    String missingId = StringTable.getString(2942).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
