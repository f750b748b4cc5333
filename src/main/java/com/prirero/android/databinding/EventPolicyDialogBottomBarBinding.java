/*
 * Binds the event_policy_dialog_bottom_bar layout to its panel and its cancel and ok buttons. The
 * inflate methods delegate to bind, which requires both buttons to be present under the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * ViewBinding class for view R.layout.event_policy_dialog_bottom_bar
 */
public final class EventPolicyDialogBottomBarBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout buttonPanel;

  public final Button cancelButton;

  public final Button okButton;

  private EventPolicyDialogBottomBarBinding(ConstraintLayout rootView,
      ConstraintLayout buttonPanel, Button cancelButton,
      Button okButton) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EventPolicyDialogBottomBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_policy_dialog_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventPolicyDialogBottomBarBinding bind(View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any id is checked. buttonPanel and rootView are the same object.
    ConstraintLayout buttonPanel = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewFinder.findViewByIdRecursive(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = (Button) ViewFinder.findViewByIdRecursive(id, rootView);
      if (okButton == null) {
        break missingId;
      }

      return new EventPolicyDialogBottomBarBinding((ConstraintLayout) rootView, buttonPanel,
          cancelButton, okButton);
    }
    // id is either cancel_button or ok_button, whichever lookup returned null first. The message
    // prefix is table string 4296.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4296).concat(missingId));
  }
}
