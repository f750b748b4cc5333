/*
 * Binds the timepicker_dialog layout, a LinearLayout root with a Button and a TimePicker. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up done, then
 * timePicker, and builds the binding only if both are found. A missing view stops the lookup and
 * raises a NullPointerException naming its resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class TimepickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final TimePicker timePicker;

  private TimepickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button done,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.done = done;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching, when asked for, happens through addView with a parent that
    // must not be null.
    View root = inflater.inflate(R.layout.timepicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.done;
      Button done = ViewFinder.findViewByIdRecursive(R.id.done, rootView);
      if (done == null) {
        break missingId;
      }

      // Reached only when done was found; if timePicker is null, id now holds R.id.timePicker for
      // the message.
      id = R.id.timePicker;
      TimePicker timePicker = ViewFinder.findViewByIdRecursive(R.id.timePicker, rootView);
      if (timePicker == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, else ClassCastException.
      return new TimepickerDialogBinding((LinearLayout) rootView, done, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable text followed by the missing id's resource name.
    throw new NullPointerException(StringTable.get(3784).concat(missingId));
  }
}
