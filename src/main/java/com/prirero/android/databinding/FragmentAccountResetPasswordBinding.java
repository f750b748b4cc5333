/*
 * Gives typed access to the ten views of the reset-password layout, whose root is a ScrollView.
 * The two inflate overloads inflate the layout and defer to bind. bind resolves each view by id in
 * a fixed sequence and stops at the first one it cannot find. It then throws a
 * NullPointerException built from a StringTable message plus that view's resource name. Only a
 * fully resolved set of views reaches the private constructor, so no field of a finished binding
 * is null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentAccountResetPasswordBinding implements ViewBinding {
  /**
   * The scrollable root, returned by getRoot as a ScrollView rather than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView passwordConfirmDescriptionTextView;

  @NonNull
  public final TextInputLayout passwordConfirmTextInput;

  @NonNull
  public final TextView passwordDescriptionTextView;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTextView;

  private FragmentAccountResetPasswordBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout formContainer,
      @NonNull LinearLayout headerContainer, @NonNull TextView passwordConfirmDescriptionTextView,
      @NonNull TextInputLayout passwordConfirmTextInput,
      @NonNull TextView passwordDescriptionTextView,
      @NonNull TextInputLayout passwordTextInput, @NonNull ProgressBar progressBar,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
    this.passwordConfirmTextInput = passwordConfirmTextInput;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and attachToParent false, so
   * the returned root is not attached to anything.
   */
  @NonNull
  public static FragmentAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the root's layout params, and
    // attaching happens separately below so that bind can run on the inflated root in both cases.
    View root = inflater.inflate(R.layout.fragment_account_reset_password, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountResetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed null check breaks out of this block. Control then jumps past the constructor
    // call to the error path, with id naming the failed view.
    missingId: {
      // id is assigned before each lookup, not after, so that it already names the view when the
      // null check breaks out.
      id = R.id.button;
      Button button = (Button) ViewFinder.findViewByIdRecursive(R.id.button, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewFinder.findViewByIdRecursive(R.id.descriptionTextView, rootView);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.formContainer, rootView);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.headerContainer, rootView);
      if (headerContainer == null) {
        break missingId;
      }

      // The two description text views and the two TextInputLayouts are separate lookups. A layout
      // missing just one of the four still fails at that one, and the views bound before it are
      // dropped.
      id = R.id.passwordConfirmDescriptionTextView;
      TextView passwordConfirmDescriptionTextView = (TextView) ViewFinder.findViewByIdRecursive(R.id.passwordConfirmDescriptionTextView, rootView);
      if (passwordConfirmDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordConfirmTextInput;
      TextInputLayout passwordConfirmTextInput = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.passwordConfirmTextInput, rootView);
      if (passwordConfirmTextInput == null) {
        break missingId;
      }

      id = R.id.passwordDescriptionTextView;
      TextView passwordDescriptionTextView = (TextView) ViewFinder.findViewByIdRecursive(R.id.passwordDescriptionTextView, rootView);
      if (passwordDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputLayout passwordTextInput = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.passwordTextInput, rootView);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(R.id.progressBar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewFinder.findViewByIdRecursive(R.id.titleTextView, rootView);
      if (titleTextView == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups returned non-null views. The cast to ScrollView
      // still requires the inflated root to be of that type, or a ClassCastException is thrown.
      return new FragmentAccountResetPasswordBinding((ScrollView) rootView, button,
          descriptionTextView, formContainer, headerContainer, passwordConfirmDescriptionTextView,
          passwordConfirmTextInput, passwordDescriptionTextView, passwordTextInput, progressBar,
          titleTextView);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry. For
    // example, if only titleTextView is absent, nine lookups pass and the name ends in
    // id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix text comes from StringTable by index and is joined to the resource name with
    // concat.
    throw new NullPointerException(StringTable.get(1156).concat(missingId));
  }
}
