/*
 * Collects typed references to the six child views of the fragment_sync layout under a
 * RelativeLayout root, among them the custom MaterialProgressBarDeterminate and
 * FullScreenSplashImage views. inflate builds the tree without attaching it, attaches it only on
 * request, and then passes it to bind. bind resolves each child id in a fixed order, and the first
 * lookup that returns null ends the search with a NullPointerException naming that id. Only when
 * all six are found does the private constructor store them, together with the root, in final
 * fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.views.FullScreenSplashImage;
import com.prirero.android.ui.views.MaterialProgressBarDeterminate;

import text.StringTable;

public final class FragmentSyncBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialProgressBarDeterminate activationHorizontalProgress;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final FullScreenSplashImage splash;

  @NonNull
  public final ImageView sponsors;

  @NonNull
  public final TextView textLoading;

  /**
   * Called only from bind once every lookup has returned a view, so no field of a returned binding
   * is null.
   */
  private FragmentSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialProgressBarDeterminate activationHorizontalProgress,
      @NonNull LinearLayout loadingView, @NonNull ProgressBar progressLoading,
      @NonNull FullScreenSplashImage splash, @NonNull ImageView sponsors,
      @NonNull TextView textLoading) {
    this.rootView = rootView;
    this.activationHorizontalProgress = activationHorizontalProgress;
    this.loadingView = loadingView;
    this.progressLoading = progressLoading;
    this.splash = splash;
    this.sponsors = sponsors;
    this.textLoading = textLoading;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; when attachToParent is true it must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order decides which id the error names: if both splash and sponsors are missing,
    // the message names splash because it is checked first.
    missingId: {
      id = R.id.activation_horizontal_progress;
      // The cast requires the view under this id to be a MaterialProgressBarDeterminate or a
      // subclass; any other type throws ClassCastException instead of the missing-id error.
      MaterialProgressBarDeterminate activationHorizontalProgress = (MaterialProgressBarDeterminate) ViewFinder.findViewByIdRecursive(id, rootView);
      if (activationHorizontalProgress == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.splash;
      FullScreenSplashImage splash = (FullScreenSplashImage) ViewFinder.findViewByIdRecursive(id, rootView);
      if (splash == null) {
        break missingId;
      }

      id = R.id.sponsors;
      ImageView sponsors = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (sponsors == null) {
        break missingId;
      }

      id = R.id.text_loading;
      TextView textLoading = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (textLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; that cast is checked only after all six children were
      // found.
      return new FragmentSyncBinding((RelativeLayout) rootView, activationHorizontalProgress,
          loadingView, progressLoading, splash, sponsors, textLoading);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(4038).concat(missingId));
  }
}
