/*
 * Binds the ds_override_dialog layout, a lone EditText root exposed both through getRoot and as
 * address. bind checks the root for null and casts it, with no child lookups.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class DsOverrideDialogBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText address;

  private DsOverrideDialogBinding(@NonNull EditText rootView, @NonNull EditText address) {
    this.rootView = rootView;
    this.address = address;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static DsOverrideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsOverrideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.ds_override_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsOverrideDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.lookup(4396));
    }

    // Both arguments are the same cast view, so address and rootView always refer to one EditText,
    // and a root of another type throws ClassCastException.
    return new DsOverrideDialogBinding((EditText) rootView, (EditText) rootView);
  }
}
