/*
 * Binds the diagnostic_signin_dialog layout, whose root is a single EditText exposed both as the
 * root and as password. bind only checks the root for null and casts it.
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

public final class DiagnosticSigninDialogBinding implements ViewBinding {
  @NonNull
  private final EditText rootView;

  @NonNull
  public final EditText password;

  private DiagnosticSigninDialogBinding(@NonNull EditText rootView, @NonNull EditText password) {
    this.rootView = rootView;
    this.password = password;
  }

  @Override
  @NonNull
  public EditText getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosticSigninDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticSigninDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; the view is added to it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.diagnostic_signin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosticSigninDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringTable.lookup(7022));
    }

    // password and rootView are one object, so text read from password is the root's own text; any
    // root that is not an EditText fails here with ClassCastException.
    return new DiagnosticSigninDialogBinding((EditText) rootView, (EditText) rootView);
  }
}
