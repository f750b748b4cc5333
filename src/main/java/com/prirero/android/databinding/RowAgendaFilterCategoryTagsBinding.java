/*
 * Holds the views of the agenda filter tag row: a LinearLayout root, a FlexboxLayout of options
 * and a show-more TextView. Both inflate overloads funnel into bind, which looks up options before
 * showMoreTextView and stops at the first one that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.google.android.flexbox.FlexboxLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

@SuppressWarnings("unused")
public final class RowAgendaFilterCategoryTagsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout options;

  @NonNull
  public final TextView showMoreTextView;

  private RowAgendaFilterCategoryTagsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout options, @NonNull TextView showMoreTextView) {
    this.rootView = rootView;
    this.options = options;
    this.showMoreTextView = showMoreTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The view is attached afterwards by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_agenda_filter_category_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      FlexboxLayout options = ViewFinder.findViewByIdRecursive(R.id.options, rootView);
      if (options == null) {
        id = R.id.options;
        break missingId;
      }
      // This lookup runs only once options was found, so if both ids are absent the error names
      // options, not showMoreTextView.
      TextView showMoreTextView = ViewFinder.findViewByIdRecursive(R.id.showMoreTextView, rootView);
      if (showMoreTextView == null) {
        id = R.id.showMoreTextView;
        break missingId;
      }
      return new RowAgendaFilterCategoryTagsBinding((LinearLayout) rootView, options,
          showMoreTextView);
    }
    // getResourceName turns the saved int id into its full package:type/name form, which is
    // appended to the string-table prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(1099).concat(missingId));
  }
}
