/*
 * Binds the preference_multiline layout, whose title, summary and widget frame use the platform's
 * android.R ids rather than ids from the imported R class. The holder exposes these three views
 * beside the LinearLayout root. bind checks summary, title and widget frame in that order and
 * throws on the first one absent.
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

import com.jnj.prirero.events.R;

import text.StringTable;

public final class PreferenceMultilineBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private PreferenceMultilineBinding(@NonNull LinearLayout rootView, @NonNull TextView summary,
      @NonNull TextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; attaching happens through the explicit addView. With false,
    // the inflater returns the layout's own root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.preference_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceMultilineBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // These ids come from android.R, so getResourceName below reports a missing one under the
      // android package.
      id = android.R.id.summary;
      TextView summary = ViewFinder.findViewByIdRecursive(id, rootView);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewFinder.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewFinder.findViewByIdRecursive(id, rootView);
      if (widgetFrame == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PreferenceMultilineBinding((LinearLayout) rootView, summary, title, widgetFrame);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(7220).concat(missingId));
  }
}
