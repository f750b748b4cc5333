/*
 * Gives direct access to the fragment_player layout's mute button, player view and toolbar under a
 * ConstraintLayout root. inflate builds the layout and passes the root to bind. bind checks the
 * three children in order and either returns a filled binding or throws NullPointerException
 * naming the first missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.player.view.PrireRoPlayerView;

import text.StringTable;

public final class FragmentPlayerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final PrireRoPlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlayerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button buttonMutePlayer, @NonNull final PrireRoPlayerView playerView,
      @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonMutePlayer = buttonMutePlayer;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach is always false in this call, but parent still provides layout parameters. The
    // addView below needs parent non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull final View rootView) {
    int id;
    // id is updated before each lookup. For example, if the button and player view are found but
    // the toolbar is not, id is R.id.toolbar when the block is left, and that name ends the
    // message.
    missingId: {
      id = R.id.button_mute_player;
      final Button buttonMutePlayer = (Button) ViewFinder.findViewByIdRecursive(id, rootView);
      if (buttonMutePlayer == null) break missingId;

      id = R.id.player_view;
      final PrireRoPlayerView playerView = (PrireRoPlayerView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (playerView == null) break missingId;

      id = R.id.toolbar;
      final Toolbar toolbar = (Toolbar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (toolbar == null) break missingId;

      // The root cast is unchecked, so a root of another type throws ClassCastException, and only
      // after all three lookups succeed.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, buttonMutePlayer, playerView, toolbar);
    }
    final String missingResourceName = rootView.getResources().getResourceName(id);
    // The missing view's package:type/entry name is appended to a prefix from StringTable.
    throw new NullPointerException(StringTable.get(2199).concat(missingResourceName));
  }
}
