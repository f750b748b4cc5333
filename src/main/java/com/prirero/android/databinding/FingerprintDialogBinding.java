/*
 * Binds the fingerprint_dialog layout to its cancel and master buttons, hint and alert texts,
 * icon, and the root ConstraintLayout itself. The inflate methods delegate to bind, which checks
 * five looked-up views in order and throws naming the first one it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * ViewBinding class for view R.layout.fingerprint_dialog
 */
public final class FingerprintDialogBinding {
  private final ConstraintLayout rootView;

  public final Button cancel;

  public final ConstraintLayout fingerprintDialog;

  public final TextView fingerprintHint;

  public final ImageView fingerprintIcon;

  public final TextView noFingerprintAlertTextView;

  public final Button useMasterButton;

  private FingerprintDialogBinding(ConstraintLayout rootView, Button cancel,
      ConstraintLayout fingerprintDialog, TextView fingerprintHint,
      ImageView fingerprintIcon, TextView noFingerprintAlertTextView,
      Button useMasterButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fingerprintDialog = fingerprintDialog;
    this.fingerprintHint = fingerprintHint;
    this.fingerprintIcon = fingerprintIcon;
    this.noFingerprintAlertTextView = noFingerprintAlertTextView;
    this.useMasterButton = useMasterButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FingerprintDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FingerprintDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fingerprint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FingerprintDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewFinder.findViewByIdRecursive(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      // Not a lookup: the dialog field is the root cast directly, so it can never be null. The
      // cast runs after the cancel lookup, so a wrong root type that still has a cancel button
      // fails here with ClassCastException.
      ConstraintLayout fingerprintDialog = (ConstraintLayout) rootView;

      id = R.id.fingerprintHint;
      TextView fingerprintHint = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (fingerprintHint == null) {
        break missingId;
      }

      id = R.id.fingerprintIcon;
      ImageView fingerprintIcon = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.noFingerprintAlertTextView;
      TextView noFingerprintAlertTextView =
          (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noFingerprintAlertTextView == null) {
        break missingId;
      }

      // This is the last check. Reaching the return means all six fields are non-null.
      id = R.id.use_master_button;
      Button useMasterButton = (Button) ViewFinder.findViewByIdRecursive(id, rootView);
      if (useMasterButton == null) {
        break missingId;
      }

      return new FingerprintDialogBinding((ConstraintLayout) rootView, cancel, fingerprintDialog,
          fingerprintHint, fingerprintIcon, noFingerprintAlertTextView, useMasterButton);
    }
    // id holds whichever of the five looked-up ids failed first. The message prefix is table
    // string 5673.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5673).concat(missingId));
  }
}
