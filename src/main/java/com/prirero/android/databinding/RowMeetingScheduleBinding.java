/*
 * Holds typed references to the line image and the time text of the row_meeting_schedule layout,
 * under a RelativeLayout root. inflate creates the views unattached, optionally adds them to
 * parent, and calls bind. bind looks up both ids and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowMeetingScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView time;

  private RowMeetingScheduleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView line,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.line = line;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMeetingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMeetingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_meeting_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMeetingScheduleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the error.
    int id;
    // line is looked up first, so when both views are absent only line appears in the error.
    missingId: {
      id = R.id.line;
      ImageView line = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (line == null) {
        break missingId;
      }

      // This id comes from com.datadog.android.R, not the app's R used for line.
      id = com.datadog.android.R.id.time;
      TextView time = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (time == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, and the root itself must be a RelativeLayout.
      return new RowMeetingScheduleBinding((RelativeLayout) rootView, line, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6546).concat(missingId));
  }
}
