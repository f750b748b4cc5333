/*
 * Binds the fragment_push_vote layout, whose RelativeLayout root holds an app bar, a collapsing
 * layout, question views, a chart container, a voting list, a progress bar, and waiting views with
 * an image, title and button. inflate builds the layout and delegates to bind. bind looks up
 * thirteen children in field order and returns a binding only when all are found. Otherwise it
 * throws NullPointerException naming the first missing child, so callers never see a binding with
 * a null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentPushVoteBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout chart;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView questionHint;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Typed as View, so bind stores it without a cast and only the null check applies.
   */
  @NonNull
  public final View questionSeparator;

  @NonNull
  public final TextView questionText;

  /**
   * Found by id like the other children. Only rootView comes from casting the root.
   */
  @NonNull
  public final RelativeLayout rlWaiting;

  @NonNull
  public final RecyclerView votingList;

  @NonNull
  public final Button votingWaitingButton;

  @NonNull
  public final ImageView votingWaitingImage;

  @NonNull
  public final TextView votingWaitingTitle;

  /**
   * Private, so bind is the only way to build the binding, and bind passes only values that were
   * checked for null.
   */
  private FragmentPushVoteBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppBarLayout appbar, @NonNull final FrameLayout chart,
      @NonNull final CollapsingToolbarLayout collapsingLayout, @NonNull final ProgressBar progress,
      @NonNull final TextView questionHint, @NonNull final LinearLayout questionLayout,
      @NonNull final View questionSeparator, @NonNull final TextView questionText,
      @NonNull final RelativeLayout rlWaiting, @NonNull final RecyclerView votingList,
      @NonNull final Button votingWaitingButton, @NonNull final ImageView votingWaitingImage,
      @NonNull final TextView votingWaitingTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chart = chart;
    this.collapsingLayout = collapsingLayout;
    this.progress = progress;
    this.questionHint = questionHint;
    this.questionLayout = questionLayout;
    this.questionSeparator = questionSeparator;
    this.questionText = questionText;
    this.rlWaiting = rlWaiting;
    this.votingList = votingList;
    this.votingWaitingButton = votingWaitingButton;
    this.votingWaitingImage = votingWaitingImage;
    this.votingWaitingTitle = votingWaitingTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushVoteBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent gives layout parameters but attach is false. The addView below attaches by hand and
    // requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_push_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushVoteBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in field order, and each sets id first so that a break reports the right view.
    // Example: if the first six children are found but questionSeparator is missing, id is
    // R.id.questionSeparator when the block exits. Later children such as votingList are then
    // never searched.
    missingId: {
      id = R.id.appbar;
      final AppBarLayout appbar = (AppBarLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (appbar == null) break missingId;

      id = R.id.chart;
      final FrameLayout chart = (FrameLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (chart == null) break missingId;

      id = R.id.collapsing_layout;
      final CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (collapsingLayout == null) break missingId;

      id = R.id.progress;
      final ProgressBar progress = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progress == null) break missingId;

      id = R.id.questionHint;
      final TextView questionHint = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (questionHint == null) break missingId;

      id = R.id.questionLayout;
      final LinearLayout questionLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (questionLayout == null) break missingId;

      id = R.id.questionSeparator;
      final View questionSeparator = ViewFinder.findViewByIdRecursive(id, rootView);
      if (questionSeparator == null) break missingId;

      id = R.id.questionText;
      final TextView questionText = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (questionText == null) break missingId;

      id = R.id.rlWaiting;
      final RelativeLayout rlWaiting = (RelativeLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (rlWaiting == null) break missingId;

      id = R.id.votingList;
      final RecyclerView votingList = (RecyclerView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (votingList == null) break missingId;

      id = R.id.votingWaitingButton;
      final Button votingWaitingButton = (Button) ViewFinder.findViewByIdRecursive(id, rootView);
      if (votingWaitingButton == null) break missingId;

      id = R.id.votingWaitingImage;
      final ImageView votingWaitingImage = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (votingWaitingImage == null) break missingId;

      id = R.id.votingWaitingTitle;
      final TextView votingWaitingTitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (votingWaitingTitle == null) break missingId;

      // The cast of rootView is unchecked, so a root that is not a RelativeLayout throws
      // ClassCastException here, after all thirteen lookups.
      return new FragmentPushVoteBinding((RelativeLayout) rootView, appbar, chart, collapsingLayout, progress, questionHint, questionLayout, questionSeparator, questionText, rlWaiting, votingList, votingWaitingButton, votingWaitingImage, votingWaitingTitle);
    }
    final String missingResourceName = rootView.getResources().getResourceName(id);
    // The resource name comes back as package:type/entry and is appended to a message prefix from
    // StringTable.
    throw new NullPointerException(StringTable.get(1279).concat(missingResourceName));
  }
}
