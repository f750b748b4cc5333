/*
 * Binds a calendar day cell: a RelativeLayout root holding the day number, the day-of-week label
 * and a selection view. Both inflate overloads hand the new view to bind. bind looks up three
 * children in turn and reuses the root as dayLayoutContainer, so that field and getRoot return the
 * same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

@SuppressWarnings("unused")
public final class RowCalendarDayBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  /**
   * Not a separate child: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout dayLayoutContainer;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final View selection;

  private RowCalendarDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull RelativeLayout dayLayoutContainer, @NonNull TextView dayOfWeek,
      @NonNull View selection) {
    this.rootView = rootView;
    this.day = day;
    this.dayLayoutContainer = dayLayoutContainer;
    this.dayOfWeek = dayOfWeek;
    this.selection = selection;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching is done by addView below, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCalendarDayBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      TextView day = ViewFinder.findViewByIdRecursive(R.id.day, rootView);
      if (day == null) {
        id = R.id.day;
        break missingId;
      }
      // No lookup here: the root is the container, so this step cannot fail the null check. It
      // throws ClassCastException instead if the root is not a RelativeLayout.
      RelativeLayout dayLayoutContainer = (RelativeLayout) rootView;
      TextView dayOfWeek = ViewFinder.findViewByIdRecursive(R.id.dayOfWeek, rootView);
      if (dayOfWeek == null) {
        id = R.id.dayOfWeek;
        break missingId;
      }
      View selection = ViewFinder.findViewByIdRecursive(R.id.selection, rootView);
      if (selection == null) {
        id = R.id.selection;
        break missingId;
      }
      return new RowCalendarDayBinding((RelativeLayout) rootView, day, dayLayoutContainer,
          dayOfWeek, selection);
    }
    // Example: if dayOfWeek is missing, id holds R.id.dayOfWeek and selection is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(2438).concat(missingId));
  }
}
