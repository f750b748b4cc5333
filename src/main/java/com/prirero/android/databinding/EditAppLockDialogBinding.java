/*
 * Binds the edit_app_lock_dialog layout: a ScrollView root holding cancel and ok buttons, a
 * subtitle and three password fields. Each password field is a TextInputEditText paired with its
 * own TextInputLayout. bind looks up all nine children in field order, stops at the first one not
 * found and throws a NullPointerException whose message ends with that id's resource name. Only
 * after every lookup succeeds is the root cast to ScrollView, so a missing child is reported
 * before a wrong root type. inflate builds the tree and routes it through bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class EditAppLockDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView editLockSubtitle;

  @NonNull
  public final TextInputEditText newPasswordConfirmTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordConfirmTextInputLayout;

  @NonNull
  public final TextInputEditText newPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout newPasswordTextInputLayout;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextInputEditText oldPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout oldPasswordTextInputLayout;

  private EditAppLockDialogBinding(@NonNull ScrollView rootView, @NonNull Button cancel,
      @NonNull TextView editLockSubtitle,
      @NonNull TextInputEditText newPasswordConfirmTextInputEditText,
      @NonNull TextInputLayout newPasswordConfirmTextInputLayout,
      @NonNull TextInputEditText newPasswordTextInputEditText,
      @NonNull TextInputLayout newPasswordTextInputLayout, @NonNull Button ok,
      @NonNull TextInputEditText oldPasswordTextInputEditText,
      @NonNull TextInputLayout oldPasswordTextInputLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editLockSubtitle = editLockSubtitle;
    this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
    this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
    this.newPasswordTextInputEditText = newPasswordTextInputEditText;
    this.newPasswordTextInputLayout = newPasswordTextInputLayout;
    this.ok = ok;
    this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
    this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAppLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAppLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false a given parent only provides layout parameters, and the addView
    // below adds the root when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_app_lock_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAppLockDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // For example, if cancel, the subtitle and the confirm edit text are found but
    // newPasswordConfirmTextInputLayout is not, id holds that layout's id at the break, and none
    // of the remaining five views is searched.
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewFinder.findViewByIdRecursive(R.id.cancel, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.edit_lock_subtitle;
      TextView editLockSubtitle = (TextView) ViewFinder.findViewByIdRecursive(R.id.edit_lock_subtitle, rootView);
      if (editLockSubtitle == null) {
        break missingId;
      }

      // Each edit text and its layout are separate lookups, so a layout present without its edit
      // text, or the reverse, still fails binding.
      id = R.id.newPasswordConfirmTextInputEditText;
      TextInputEditText newPasswordConfirmTextInputEditText = (TextInputEditText) ViewFinder.findViewByIdRecursive(R.id.newPasswordConfirmTextInputEditText, rootView);
      if (newPasswordConfirmTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmTextInputLayout;
      TextInputLayout newPasswordConfirmTextInputLayout = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.newPasswordConfirmTextInputLayout, rootView);
      if (newPasswordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputEditText;
      TextInputEditText newPasswordTextInputEditText = (TextInputEditText) ViewFinder.findViewByIdRecursive(R.id.newPasswordTextInputEditText, rootView);
      if (newPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordTextInputLayout;
      TextInputLayout newPasswordTextInputLayout = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.newPasswordTextInputLayout, rootView);
      if (newPasswordTextInputLayout == null) {
        break missingId;
      }

      // ok is looked up after the new-password pair and before the old-password pair; the order of
      // these statements decides which id is reported when several views are missing.
      id = R.id.ok;
      Button ok = (Button) ViewFinder.findViewByIdRecursive(R.id.ok, rootView);
      if (ok == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputEditText;
      TextInputEditText oldPasswordTextInputEditText = (TextInputEditText) ViewFinder.findViewByIdRecursive(R.id.oldPasswordTextInputEditText, rootView);
      if (oldPasswordTextInputEditText == null) {
        break missingId;
      }

      id = R.id.oldPasswordTextInputLayout;
      TextInputLayout oldPasswordTextInputLayout = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.oldPasswordTextInputLayout, rootView);
      if (oldPasswordTextInputLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only here, after all nine lookups succeed; a root of another type
      // then throws ClassCastException instead of the NullPointerException below.
      return new EditAppLockDialogBinding((ScrollView) rootView, cancel, editLockSubtitle,
          newPasswordConfirmTextInputEditText, newPasswordConfirmTextInputLayout,
          newPasswordTextInputEditText, newPasswordTextInputLayout, ok,
          oldPasswordTextInputEditText, oldPasswordTextInputLayout);
    }
    // Reached only through a break, since the successful path returns inside the block;
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(5991).concat(missingId));
  }
}
