/*
 * Holds typed references to the views of the row_voting_question layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads, which
 * both end in bind, or pass an existing root view straight to bind. bind looks up six child views
 * by id in a fixed order. If all are found, it hands them with the root to the private
 * constructor. The first id whose lookup returns null ends the sequence with a
 * NullPointerException naming that id's resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowVotingQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ConstraintLayout rowContent;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, after every argument has been checked for null.
   */
  private RowVotingQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull TextView description, @NonNull ImageView image,
      @NonNull ProgressBar loadingIndicator, @NonNull ConstraintLayout rowContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.description = description;
    this.image = image;
    this.loadingIndicator = loadingIndicator;
    this.rowContent = rowContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVotingQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVotingQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true; the parent still supplies
    // layout params for the root, and the view is added by hand below.
    View root = inflater.inflate(R.layout.row_voting_question, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVotingQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check;
      // Each lookup goes through ViewFinder with rootView and is checked before the next id is
      // tried, so on a break id holds the id of the lookup that failed.
      ImageView check = ViewFinder.findViewByIdRecursive(R.id.check, rootView);
      if (check == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewFinder.findViewByIdRecursive(R.id.description, rootView);
      if (description == null) {
        break missingId;
      }

      // The image id is read from com.datadog.android.R rather than the app's R, so the lookup
      // matches only a view whose id equals that constant.
      id = com.datadog.android.R.id.image;
      ImageView image = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewFinder.findViewByIdRecursive(R.id.loadingIndicator, rootView);
      if (loadingIndicator == null) {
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

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here even though all six children were found.
      return new RowVotingQuestionBinding((LinearLayout) rootView, check, description, image,
          loadingIndicator, rowContent, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id the
    // resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable text with the resource name appended.
    throw new NullPointerException(StringTable.get(4659).concat(missingId));
  }
}
