/*
 * Binds the recording_countdown layout, a LinearLayout root with a single TextView for the
 * countdown. Inflating and binding an existing view both end in bind, which throws with the
 * resource name if that TextView is not found.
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

public final class RecordingCountdownBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Reached only from bind, once tvCountdown is known to be non-null.
   */
  private RecordingCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.tvCountdown = tvCountdown;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recording_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingCountdownBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.tvCountdown;
      TextView tvCountdown = ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvCountdown == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new RecordingCountdownBinding((LinearLayout) rootView, tvCountdown);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // With only one lookup, id here is always R.id.tvCountdown.
    throw new NullPointerException(StringTable.getString(487).concat(missingId));
  }
}
