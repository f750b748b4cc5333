/*
 * Binds the fragment_app_lock layout into final fields; its FrameLayout root holds a toolbar, an
 * alert text, a password field with its TextInputLayout, a lock circle, dial, knob and blink
 * views, and top and bottom areas. The inflate overloads build the tree and hand the root to bind.
 * bind resolves eleven children by id and casts the root into coordinator, and callers then reach
 * every view through the public fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentAppLockBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alert;

  /**
   * blink, dial, dialBackground and knob are typed as plain View, so any view class carrying these
   * ids fits.
   */
  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * Same object as rootView: bind casts the root here rather than looking up an id.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  /**
   * Bound from the header_layout id as an androidx.appcompat Toolbar.
   */
  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  /**
   * The constructor is private, so every instance comes from bind with each looked-up view found
   * and non-null.
   */
  private FragmentAppLockBinding(@NonNull FrameLayout rootView, @NonNull TextView alert,
      @NonNull View blink, @NonNull RelativeLayout bottom, @NonNull FrameLayout coordinator,
      @NonNull View dial, @NonNull View dialBackground, @NonNull Toolbar headerLayout,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.alert = alert;
    this.blink = blink;
    this.bottom = bottom;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.headerLayout = headerLayout;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the root as the return value. addView below
    // attaches it only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view not found. A layout
    // lacking both dial and knob reports dial, the earlier of the two.
    missingId: {
      id = R.id.alert;
      TextView alert = ViewFinder.findViewByIdRecursive(R.id.alert,rootView);
      if (alert == null) {
        break missingId;
      }

      id = R.id.blink;
      View blink = ViewFinder.findViewByIdRecursive(R.id.blink,rootView);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewFinder.findViewByIdRecursive(R.id.bottom,rootView);
      if (bottom == null) {
        break missingId;
      }

      // This cast sits between lookups and leaves id at R.id.bottom, but it cannot break the
      // block. A root that is not a FrameLayout throws ClassCastException.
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

      id = R.id.header_layout;
      Toolbar headerLayout = ViewFinder.findViewByIdRecursive(R.id.header_layout,rootView);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewFinder.findViewByIdRecursive(R.id.knob,rootView);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewFinder.findViewByIdRecursive(R.id.lockCircle,rootView);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewFinder.findViewByIdRecursive(R.id.password,rootView);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewFinder.findViewByIdRecursive(R.id.passwordTextInputLayout,rootView);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewFinder.findViewByIdRecursive(R.id.top,rootView);
      if (top == null) {
        break missingId;
      }

      return new FragmentAppLockBinding((FrameLayout) rootView, alert, blink, bottom, coordinator,
          dial, dialBackground, headerLayout, knob, lockCircle, password, passwordTextInputLayout,
          top);
    }
    // getResourceName gives the missing id as a package:id/name string, which follows the
    // StringTable text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1835).concat(missingId));
  }
}
