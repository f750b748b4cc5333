/*
 * Binds the views of the fragment_app_lock_new layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind can also wrap a root that was inflated elsewhere. bind looks up each required child
 * through ViewFinder, casts it to its widget class and hands all of them to the private
 * constructor. The first child that cannot be found stops binding with a NullPointerException
 * naming its resource, so any binding that is returned has every field set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentAppLockNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes the same object as coordinator,
   * so both fields hold one FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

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

  @NonNull
  public final RelativeLayout top;

  /**
   * Private, so instances come only from bind, which calls it after every argument has passed its
   * null check; it only stores references.
   */
  private FragmentAppLockNewBinding(@NonNull FrameLayout rootView, @NonNull View blink,
      @NonNull RelativeLayout bottom, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout coordinator, @NonNull View dial, @NonNull View dialBackground,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextView lockDescription,
      @NonNull TextView lockTitle, @NonNull TextInputEditText password,
      @NonNull TextInputEditText passwordConfirm,
      @NonNull TextInputLayout passwordConfirmTextInputLayout,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.blink = blink;
    this.bottom = bottom;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.lockDescription = lockDescription;
    this.lockTitle = lockTitle;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent to build LayoutParams from and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root rather than parent;
    // parent is still passed so the inflater can build matching LayoutParams, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_app_lock_new, parent, false);
    // parent must be non-null when attachToParent is true, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below with id still holding that
    // view's resource id, while a full pass returns from inside and never reaches it.
    missingId: {
      id = R.id.blink;
      // A null result counts as a missing view. The lookups run in a fixed order, so when several
      // views are absent the first one checked is reported; for example, with both password and
      // top absent, the message names password.
      View blink = ViewFinder.findViewByIdRecursive(R.id.blink,rootView);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      // Each cast assumes the layout declares the view with this class; a view of a different type
      // fails with ClassCastException instead of the missing-view error.
      RelativeLayout bottom = (RelativeLayout) ViewFinder.findViewByIdRecursive(R.id.bottom,rootView);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout)ViewFinder.findViewByIdRecursive(R.id.content_layout,rootView);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is taken without a lookup or id check, so a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewFinder.findViewByIdRecursive(R.id.dial,rootView);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewFinder.findViewByIdRecursive(R.id.dialBackground,rootView);
      if (dialBackground == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewFinder.findViewByIdRecursive(R.id.knob,rootView);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = (FrameLayout)ViewFinder.findViewByIdRecursive(R.id.lockCircle,rootView);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.lock_description;
      TextView lockDescription = (TextView) ViewFinder.findViewByIdRecursive(R.id.lock_description,rootView);
      if (lockDescription == null) {
        break missingId;
      }

      id = R.id.lock_title;
      TextView lockTitle = (TextView)ViewFinder.findViewByIdRecursive(R.id.lock_title,rootView);
      if (lockTitle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = (TextInputEditText)ViewFinder.findViewByIdRecursive(R.id.password,rootView);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_confirm;
      TextInputEditText passwordConfirm = (TextInputEditText)ViewFinder.findViewByIdRecursive(R.id.password_confirm,rootView);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInputLayout;
      TextInputLayout passwordConfirmTextInputLayout = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.passwordConfirmTextInputLayout,rootView);
      if (passwordConfirmTextInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.passwordTextInputLayout,rootView);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = (RelativeLayout) ViewFinder.findViewByIdRecursive(R.id.top,rootView);
      if (top == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView and is the
      // same object as coordinator.
      return new FragmentAppLockNewBinding((FrameLayout) rootView, blink, bottom, contentLayout,
          coordinator, dial, dialBackground, knob, lockCircle, lockDescription, lockTitle,
          password, passwordConfirm, passwordConfirmTextInputLayout, passwordTextInputLayout, top);
    }
    // Converts the last recorded numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a StringTable entry with the resource name appended, so callers of bind see a
    // NullPointerException when a required view is absent.
    throw new NullPointerException(StringTable.getString(6588).concat(missingId));
  }
}
