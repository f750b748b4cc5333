/*
 * Binds the row_agenda_banner layout: a FrameLayout root holding start and end times, an image, a
 * title, a container and a live indicator. bind looks up six views in order. The view found for
 * the indicator is handed to AgendaLiveIndicatorBinding.bind, and that result is stored in place
 * of the raw view. The holder is built only when every lookup succeeds; otherwise the first
 * missing id is reported.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class RowAgendaBannerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView image;

  /**
   * Holds the nested binding object, not the indicator View.
   */
  @NonNull
  public final AgendaLiveIndicatorBinding liveIndicator;

  @NonNull
  public final ConstraintLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  private RowAgendaBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView endTime,
      @NonNull ImageView image, @NonNull AgendaLiveIndicatorBinding liveIndicator,
      @NonNull ConstraintLayout rowAgendaContainer, @NonNull TextView startTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.image = image;
    this.liveIndicator = liveIndicator;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_agenda_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaBannerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewFinder.findViewByIdRecursive(id, rootView);
      if (endTime == null) {
        break missingId;
      }

      // The image and title ids come from another package's R class rather than the one imported
      // here, so the layout must carry those exact ids.
      id = com.datadog.android.R.id.image;
      ImageView image = ViewFinder.findViewByIdRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      View liveIndicator = ViewFinder.findViewByIdRecursive(id, rootView);
      if (liveIndicator == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception it throws escapes directly, bypassing the
      // missingId exit below.
      AgendaLiveIndicatorBinding binding_liveIndicator = AgendaLiveIndicatorBinding.bind(liveIndicator);

      // id is reset here, so any later miss reports rowAgendaContainer or a view after it, never
      // live_indicator.
      id = R.id.rowAgendaContainer;
      ConstraintLayout rowAgendaContainer = ViewFinder.findViewByIdRecursive(id, rootView);
      if (rowAgendaContainer == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewFinder.findViewByIdRecursive(id, rootView);
      if (startTime == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = ViewFinder.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the nested binding is passed where the live
      // indicator belongs.
      return new RowAgendaBannerBinding((FrameLayout) rootView, endTime, image, binding_liveIndicator,
          rowAgendaContainer, startTime, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(3676).concat(missingId));
  }
}
