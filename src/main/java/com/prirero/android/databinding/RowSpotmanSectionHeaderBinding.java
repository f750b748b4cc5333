package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.datadog.android.R;

import text.StringTable;

/**
 * View binding for the <code>row_spotman_section_header</code> layout.
 */
public final class RowSpotmanSectionHeaderBinding {
  /**
   * Binding for row_spotman_section_header. rootView and linearLayout2 are the same
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView title;

  private RowSpotmanSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout2, @NonNull TextView title) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of RowSpotmanSectionHeaderBinding from {@code inflater} without a
   * parent.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A <code>RowSpotmanSectionHeaderBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of RowSpotmanSectionHeaderBinding based on the <code>layout/row_spotman_section_header.xml</code>
   * layout resource. If <code>attachToRoot</code> is {@code true}, the inflated view is added to
   * <code>root</code>.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param root Parent whose layout parameters are used for the inflated {@code View}. Can be
   *     {@code null}.
   * @param attachToRoot Whether the inflated {@code View} is added to <code>root</code>.
   * @return A <code>RowSpotmanSectionHeaderBinding</code> instance based on the inflated root view.
   */
  @NonNull
  public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is named with its full package because the imported R in this file is
    // com.datadog.android.R. Passing false returns the row itself, and the addView below needs a
    // non-null root.
    View view = inflater.inflate(com.jnj.prirero.events.R.layout.row_spotman_section_header, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the child views of the provided <code>rootView</code> to a new instance of
   * {@link RowSpotmanSectionHeaderBinding}. If a required child view is missing, a
   * {@link NullPointerException} naming its resource is thrown.
   *
   * @param rootView Root view on which to instantiate bindings.
   * @return A <code>RowSpotmanSectionHeaderBinding</code> instance.
   */
  @NonNull
  public static RowSpotmanSectionHeaderBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when title is present.
    ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

    int id;
    // title is the only lookup. id is set first so the failure path can name it.
    missingId: {
      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      return new RowSpotmanSectionHeaderBinding((ConstraintLayout) rootView, linearLayout2, title);
    }
    // The message is the StringTable text followed by the resource name of the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(1309).concat(missingId));
  }
}
