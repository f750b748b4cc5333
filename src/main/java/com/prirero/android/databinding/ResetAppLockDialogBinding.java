/*
 * Binds the reset_app_lock_dialog layout, exposing its message TextView and its cancel and ok
 * Buttons next to the ConstraintLayout root. The two inflate overloads build the view tree and
 * then share bind. bind checks the three views in order and throws with the resource name of the
 * first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class ResetAppLockDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLockMessage;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  /**
   * The only route to an instance is bind, which has already rejected null views.
   */
  private ResetAppLockDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appLockMessage, @NonNull Button cancel, @NonNull Button ok) {
    this.rootView = rootView;
    this.appLockMessage = appLockMessage;
    this.cancel = cancel;
    this.ok = ok;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reset_app_lock_dialog, parent, false);
    if (attachToParent) {
      // parent is nullable only for the no-attach case; passing attachToParent true with a null
      // parent calls addView on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetAppLockDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.app_lock_message;
      TextView appLockMessage = ViewFinder.findViewByIdRecursive(id, rootView);
      if (appLockMessage == null) {
        break missingId;
      }

      // For example, if the layout has app_lock_message but no cancel, id is R.id.cancel at the
      // break and ok is never looked up.
      id = R.id.cancel;
      Button cancel = ViewFinder.findViewByIdRecursive(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewFinder.findViewByIdRecursive(id, rootView);
      if (ok == null) {
        break missingId;
      }

      return new ResetAppLockDialogBinding((ConstraintLayout) rootView, appLockMessage, cancel, ok);
    }
    // Throws Resources.NotFoundException instead if id is not a known resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(1241).concat(missingId));
  }
}
