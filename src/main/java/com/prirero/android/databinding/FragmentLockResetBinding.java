/*
 * Binds the fragment_lock_reset layout to typed fields: a LinearLayout holding a title, a
 * description and two password fields, each inside a TextInputLayout. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves six children and builds a holder, or
 * throws NullPointerException naming the first absent id. The root is exposed both through
 * getRoot() and as contentLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentLockResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  /**
   * Private and reached only from bind, which has already confirmed that every view exists.
   */
  private FragmentLockResetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull TextInputEditText password,
      @NonNull TextInputEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused at inflation. The parent only shapes the layout params, and the
    // root is added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lock_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockResetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The root is cast before id is assigned. id is first set on the next step and every break
      // follows an assignment, so the message always names an id that was looked up. A root that
      // is not a LinearLayout fails here with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.lock_description;
      TextView lockDescription = ViewFinder.findViewByIdRecursive(R.id.lock_description, rootView);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = ViewFinder.findViewByIdRecursive(R.id.lock_title, rootView);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewFinder.findViewByIdRecursive(R.id.password, rootView);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = ViewFinder.findViewByIdRecursive(R.id.password_confirm, rootView);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = ViewFinder.findViewByIdRecursive(R.id.passwordConfirmTextInputLayout, rootView);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      // Checked last: if only this layout is missing, five lookups pass and the message names
      // passwordTextInputLayout.
      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewFinder.findViewByIdRecursive(R.id.passwordTextInputLayout, rootView);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      return new FragmentLockResetBinding((LinearLayout) rootView, contentLayout, lockDescription,
          lockTitle, password, passwordConfirm, passwordConfirmTextInputLayout,
          passwordTextInputLayout);
    }
    // The message joins a StringTable entry with the resource name of the id that failed.
    String missingId = StringTable.getString(2637).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
