/*
 * Holds typed references to the date-time, subtitle and title texts of the row_diagnostic_notices
 * layout, whose root is a LinearLayout. inflate creates the hierarchy and hands it to bind. bind
 * resolves the three ids in order and either returns the binding or throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowDiagnosticNoticesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeDateTime;

  @NonNull
  public final TextView noticeSubtitle;

  @NonNull
  public final TextView noticeTitle;

  private RowDiagnosticNoticesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeDateTime, @NonNull TextView noticeSubtitle,
      @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeDateTime = noticeDateTime;
    this.noticeSubtitle = noticeSubtitle;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is neither attached nor given layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_diagnostic_notices, parent, false);
    // Attaching is done by hand because the inflate call above always passes false, so parent must
    // be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiagnosticNoticesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run date-time, then subtitle, then title. The first null one ends the block, so only
    // that id is reported even if later ones are also absent.
    missingId: {
      id = R.id.notice_date_time;
      TextView noticeDateTime = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noticeDateTime == null) {
        break missingId;
      }

      id = R.id.notice_subtitle;
      TextView noticeSubtitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noticeSubtitle == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noticeTitle == null) {
        break missingId;
      }

      return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime, noticeSubtitle,
          noticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4039).concat(missingId));
  }
}
