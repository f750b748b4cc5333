/*
 * Holds typed references to the ten child views of the row_voting_result layout under a
 * LinearLayout root. Both inflate overloads inflate that layout and pass the result to bind, which
 * can also be called directly on a root inflated elsewhere. bind fetches the views one id at a
 * time in declaration order, from answerColor through votesPercent, and builds the binding only
 * when all ten are non-null. The first null lookup stops the sequence, so later ids are never
 * looked up. It then raises a NullPointerException whose message ends with that id's resource
 * name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowVotingResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so callers get no type-specific methods on it without a cast.
   */
  @NonNull
  public final View answerColor;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final TextView rankValue;

  @NonNull
  public final ConstraintLayout rowContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView votesCount;

  @NonNull
  public final TextView votesLabel;

  @NonNull
  public final TextView votesPercent;

  /**
   * Reached only from bind, which passes in the root and all ten children after their null checks.
   */
  private RowVotingResultBinding(@NonNull LinearLayout rootView, @NonNull View answerColor,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView rankLabel,
      @NonNull TextView rankValue, @NonNull ConstraintLayout rowContent, @NonNull TextView title,
      @NonNull TextView votesCount, @NonNull TextView votesLabel, @NonNull TextView votesPercent) {
    this.rootView = rootView;
    this.answerColor = answerColor;
    this.description = description;
    this.image = image;
    this.rankLabel = rankLabel;
    this.rankValue = rankValue;
    this.rowContent = rowContent;
    this.title = title;
    this.votesCount = votesCount;
    this.votesLabel = votesLabel;
    this.votesPercent = votesPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVotingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVotingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true the root is added with addView right
    // after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_voting_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVotingResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was missing. For
      // example, if answerColor and description are found but image is null, id holds the image id
      // when the block is left.
      id = R.id.answerColor;
      View answerColor = ViewFinder.findViewByIdRecursive(R.id.answerColor, rootView);
      if (answerColor == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewFinder.findViewByIdRecursive(R.id.description, rootView);
      if (description == null) {
        break missingId;
      }

      // image and title use ids from com.datadog.android.R, while the other eight use the app's R.
      id = com.datadog.android.R.id.image;
      ImageView image = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.rankLabel;
      TextView rankLabel = ViewFinder.findViewByIdRecursive(R.id.rankLabel, rootView);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.rankValue;
      TextView rankValue = ViewFinder.findViewByIdRecursive(R.id.rankValue, rootView);
      if (rankValue == null) {
        break missingId;
      }

      id = R.id.rowContent;
      ConstraintLayout rowContent = ViewFinder.findViewByIdRecursive(R.id.rowContent, rootView);
      if (rowContent == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.votesCount;
      TextView votesCount = ViewFinder.findViewByIdRecursive(R.id.votesCount, rootView);
      if (votesCount == null) {
        break missingId;
      }

      id = R.id.votesLabel;
      TextView votesLabel = ViewFinder.findViewByIdRecursive(R.id.votesLabel, rootView);
      if (votesLabel == null) {
        break missingId;
      }

      id = R.id.votesPercent;
      TextView votesPercent = ViewFinder.findViewByIdRecursive(R.id.votesPercent, rootView);
      if (votesPercent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeeded.
      return new RowVotingResultBinding((LinearLayout) rootView, answerColor, description, image,
          rankLabel, rankValue, rowContent, title, votesCount, votesLabel, votesPercent);
    }
    // Reached only through a break; getResourceName gives the full resource name of the missing id
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the StringTable text with the resource name appended.
    throw new NullPointerException(StringTable.get(6605).concat(missingId));
  }
}
