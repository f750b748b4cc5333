/*
 * Binds the fragment_media_player layout, a FrameLayout root with a loading ProgressBar and a
 * VideoView, to typed fields. inflate passes the inflated root to bind. bind finds both children
 * in order and then casts the root; a missing child produces a NullPointerException naming its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final VideoView videoView;

  private FragmentMediaPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgressBar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused at inflation. The parent only shapes the layout params, and the
    // root is added by hand below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findViewByIdRecursive(R.id.loading_progressBar, rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Reached only after the ProgressBar is found, so if both children are absent the message
      // names loading_progressBar.
      id = R.id.videoView;
      VideoView videoView = ViewFinder.findViewByIdRecursive(R.id.videoView, rootView);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentMediaPlayerBinding((FrameLayout) rootView, loadingProgressBar, videoView);
    }
    // id holds whichever of the two ids failed, and its resource name is appended to a StringTable
    // entry to form the message.
    String missingId = StringTable.getString(6314).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
