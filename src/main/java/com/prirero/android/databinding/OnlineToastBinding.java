/*
 * Inflates or wraps the online_toast layout and exposes its LinearLayoutCompat root and one
 * TextView as final fields. Both inflate overloads end in bind. bind looks up toast_message and
 * then either builds the holder or throws with the missing view's resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class OnlineToastBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView toastMessage;

  private OnlineToastBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView toastMessage) {
    this.rootView = rootView;
    this.toastMessage = toastMessage;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, since
    // attaching happens separately below. For that reason attachToParent must be false when parent
    // is null, or addView is called on null.
    View root = inflater.inflate(R.layout.online_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineToastBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.toast_message;
      TextView toastMessage = ViewFinder.findViewByIdRecursive(id, rootView);
      // With a single lookup, a break here always leaves id equal to R.id.toast_message, so that
      // is the name the error reports.
      if (toastMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayoutCompat.
      return new OnlineToastBinding((LinearLayoutCompat) rootView, toastMessage);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(320).concat(missingId));
  }
}
