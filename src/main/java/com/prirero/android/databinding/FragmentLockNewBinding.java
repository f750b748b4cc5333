/*
 * Binds the fragment_lock_new layout to typed fields. The CoordinatorLayout root carries the event
 * header, a scrollable content area, a bottom sheet, two password fields each inside its own
 * TextInputLayout, and a floating OK button. The inflate overloads inflate the layout and hand the
 * root to bind, and bind can also be called on a view inflated elsewhere. bind checks fourteen
 * children by id in a fixed order and casts the root to CoordinatorLayout once for fragmentLockNew
 * and again for rootView. It then builds a holder, or throws NullPointerException naming the first
 * id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentLockNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView blurredView;

  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextView eventName;

  /**
   * Points to the same CoordinatorLayout as rootView; bind sets it from the root cast rather than
   * from a lookup.
   */
  @NonNull
  public final CoordinatorLayout fragmentLockNew;

  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final TextView lockDescription;

  @NonNull
  public final TextView lockTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FloatingActionButton okButton;

  @NonNull
  public final TextInputEditText password;

  /**
   * The second entry field. bind requires it and its TextInputLayout along with the first password
   * field.
   */
  @NonNull
  public final TextInputEditText passwordConfirm;

  @NonNull
  public final TextInputLayout passwordConfirmTextInputLayout;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  private FragmentLockNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView blurredView, @NonNull RelativeLayout bottomSheet,
      @NonNull LinearLayout contentLayout, @NonNull ImageView eventIcon,
      @NonNull TextView eventName, @NonNull CoordinatorLayout fragmentLockNew,
      @NonNull Toolbar headerLayout, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull FloatingActionButton okButton, @NonNull TextInputEditText password,
      @NonNull TextInputEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout) {
    this.rootView = rootView;
    this.blurredView = blurredView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.eventIcon = eventIcon;
    this.eventName = eventName;
    this.fragmentLockNew = fragmentLockNew;
    this.headerLayout = headerLayout;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.nestedScrollView = nestedScrollView;
    this.okButton = okButton;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent, if any, only shapes the root's layout
    // params, and adding happens by hand below, so a true attachToParent with a null parent cannot
    // work.
    View root = inflater.inflate(R.layout.fragment_lock_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // id is assigned before every lookup so that a break leaves it holding the id that failed.
      id = R.id.blurred_view;
      ImageView blurredView = ViewFinder.findViewByIdRecursive(R.id.blurred_view, rootView);
      if (blurredView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      RelativeLayout bottomSheet = ViewFinder.findViewByIdRecursive(R.id.bottom_sheet, rootView);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewFinder.findViewByIdRecursive(R.id.content_layout, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.event_icon;
      ImageView eventIcon = ViewFinder.findViewByIdRecursive(R.id.event_icon, rootView);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.event_name;
      TextView eventName = ViewFinder.findViewByIdRecursive(R.id.event_name, rootView);
      if (eventName == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is cast directly. A root of another type
      // fails with ClassCastException rather than with the missing-id message.
      CoordinatorLayout fragmentLockNew = (CoordinatorLayout) rootView;

      id = R.id.header_layout;
      Toolbar headerLayout = ViewFinder.findViewByIdRecursive(R.id.header_layout, rootView);
      if (headerLayout == null) {
        break missingId;
      }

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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewFinder.findViewByIdRecursive(R.id.nestedScrollView, rootView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      FloatingActionButton okButton = ViewFinder.findViewByIdRecursive(R.id.ok_button, rootView);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewFinder.findViewByIdRecursive(R.id.password, rootView);
      if (password == null) {
        break missingId;
      }

      // password_confirm is checked after password, so when both are absent the message names
      // password.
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

      // The outer layout of the first password field is checked last, after the confirm pair, even
      // though its field was found earlier.
      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewFinder.findViewByIdRecursive(R.id.passwordTextInputLayout, rootView);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView slot, so both fields end up referring to
      // the same view.
      return new FragmentLockNewBinding((CoordinatorLayout) rootView, blurredView, bottomSheet,
          contentLayout, eventIcon, eventName, fragmentLockNew, headerLayout, lockDescription,
          lockTitle, nestedScrollView, okButton, password, passwordConfirm,
          passwordConfirmTextInputLayout, passwordTextInputLayout);
    }
    // For example, if only passwordConfirmTextInputLayout is missing, twelve lookups succeed, id
    // holds R.id.passwordConfirmTextInputLayout, and its full resource name is appended to a
    // StringTable entry.
    String missingId = StringTable.getString(2208).concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
