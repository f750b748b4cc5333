/*
 * Binds the manual password activation layout to typed, final view fields, so callers get each
 * view without looking it up themselves. Either inflate overload inflates the layout and passes
 * the new root to bind. bind looks up six views by id in a fixed order and null-checks each one.
 * It builds the instance only when all six are found, and otherwise throws with the resource name
 * of the first missing view. Because every field is set once in the private constructor, a binding
 * always describes the one tree it was bound to.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentAccountPasswordManualActivationBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot, whose return type is
   * narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordTextInput;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentAccountPasswordManualActivationBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView forgotPasswordTextView,
      @NonNull LinearLayout formContainer, @NonNull EditText passwordEditText,
      @NonNull TextInputLayout passwordTextInput, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.formContainer = formContainer;
    this.passwordEditText = passwordEditText;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root.
    // Attaching is left false here and done just below, so bind sees the same root whether or not
    // it was attached.
    View root = inflater.inflate(R.layout.fragment_account_password_manual_activation, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPasswordManualActivationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw. At that
    // point id still holds the id of the lookup that came back null.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewFinder.findViewByIdRecursive(R.id.button, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTextView;
      TextView forgotPasswordTextView = (TextView) ViewFinder.findViewByIdRecursive(R.id.forgotPasswordTextView, rootView);
      if (forgotPasswordTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.formContainer, rootView);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = (EditText) ViewFinder.findViewByIdRecursive(R.id.passwordEditText, rootView);
      if (passwordEditText == null) {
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

      // This cast requires the layout's root element to be a LinearLayout. Any other root type
      // gives a ClassCastException here, even when all six views were found.
      return new FragmentAccountPasswordManualActivationBinding((LinearLayout) rootView, button,
          forgotPasswordTextView, formContainer, passwordEditText, passwordTextInput, progressBar);
    }
    // For example, if button, forgotPasswordTextView and formContainer are found but
    // passwordEditText is not, id is R.id.passwordEditText. The name then reads like
    // package:id/passwordEditText and is appended to the message taken from StringTable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2744).concat(missingId));
  }
}
