/*
 * Builds typed references for the fragment_spotman_menu layout: a FrameLayout root holding a
 * RecyclerView, a ProgressBar and a SwipeRefreshLayout. inflate creates the view tree detached,
 * adds it to the parent only when asked, then calls bind. bind looks up the three children by id
 * in order and gives up at the first one that is absent. The private constructor runs only after
 * every lookup succeeded, so a returned binding has all fields filled; otherwise bind throws a
 * NullPointerException naming the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.ViewFinder;

import com.datadog.android.R;

import text.StringTable;

public final class FragmentSpotmanMenuBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentSpotmanMenuBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView content,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotmanMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotmanMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent set to true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.fragment_spotman_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotmanMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id always holds the most recent lookup, so the error names the first absent view in the
    // order content, progressBar, refreshLayout.
    missingId: {
      // The lookup succeeds only if this id value equals the one the inflated layout assigns to
      // its RecyclerView.
      id = R.id.content;
      RecyclerView content = (RecyclerView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = com.jnj.prirero.events.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = com.jnj.prirero.events.R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three children were found.
      return new FragmentSpotmanMenuBinding((FrameLayout) rootView, content, progressBar,
          refreshLayout);
    }
    // Only a break reaches this line; the id is converted to its resource name and appended to a
    // StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(4655).concat(missingId));
  }
}
