/*
 * Binds the compressing_video_dialog layout, whose LinearLayout root is exposed both as the root
 * and as fingerprintDialog. bind does no child lookups, so its only checks are for a null root and
 * the root's type.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class CompressingVideoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fingerprintDialog;

  private CompressingVideoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fingerprintDialog) {
    this.rootView = rootView;
    this.fingerprintDialog = fingerprintDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompressingVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompressingVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; the view is attached solely by the
    // addView below.
    View root = inflater.inflate(R.layout.compressing_video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompressingVideoDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.lookup(744));
    }

    // Both constructor arguments are the same cast root, so fingerprintDialog and getRoot() return
    // one view; a root that is not a LinearLayout throws ClassCastException here.
    return new CompressingVideoDialogBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
