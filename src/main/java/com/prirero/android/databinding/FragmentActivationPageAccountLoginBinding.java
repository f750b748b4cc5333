/*
 * Binds the eleven views of the account-login activation page, which has a ConstraintLayout root,
 * to final typed fields. The inflate overloads inflate the layout and then call bind. bind walks
 * the ids one after another, keeping the current id so the first missing view can be named. When
 * all are present, it passes them to the private constructor in declaration order. The login,
 * password and password-confirm fields are TextInputLayouts, not the edit texts inside them.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentActivationPageAccountLoginBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextInputLayout login;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final TextInputLayout passwordConfirm;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private FragmentActivationPageAccountLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo, @NonNull TextView description,
      @NonNull TextView forgotPassword, @NonNull TextInputLayout login, @NonNull Button nextButton,
      @NonNull TextInputLayout password, @NonNull TextInputLayout passwordConfirm,
      @NonNull RelativeLayout relativeContainer, @NonNull TextView resend, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.forgotPassword = forgotPassword;
    this.login = login;
    this.nextButton = nextButton;
    this.password = password;
    this.passwordConfirm = passwordConfirm;
    this.relativeContainer = relativeContainer;
    this.resend = resend;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attach, so the caller owns placing the returned root.
   */
  @NonNull
  public static FragmentActivationPageAccountLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the parent only lets the inflater
    // build layout params for the root.
    View root = inflater.inflate(R.layout.fragment_activation_page_account_login, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageAccountLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, so when several views are absent, only the first of them
    // is reported.
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = (ImageView) ViewFinder.findViewByIdRecursive(R.id.accountLogo, rootView);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewFinder.findViewByIdRecursive(R.id.description, rootView);
      if (description == null) {
        break missingId;
      }

      // The layout id uses an underscore while the field is camel case, so a failure here is
      // reported as forgot_password.
      id = R.id.forgot_password;
      TextView forgotPassword = (TextView) ViewFinder.findViewByIdRecursive(R.id.forgot_password, rootView);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputLayout login = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.login, rootView);
      if (login == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ViewFinder.findViewByIdRecursive(R.id.nextButton, rootView);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.password, rootView);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordConfirm;
      TextInputLayout passwordConfirm = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.passwordConfirm, rootView);
      if (passwordConfirm == null) {
        break missingId;
      }

      id = R.id.relativeContainer;
      RelativeLayout relativeContainer = (RelativeLayout) ViewFinder.findViewByIdRecursive(R.id.relativeContainer, rootView);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = (TextView) ViewFinder.findViewByIdRecursive(R.id.resend, rootView);
      if (resend == null) {
        break missingId;
      }

      // The text and title ids below come from a different R class than the rest, so their failure
      // messages carry that class's package.
      id = com.datadog.android.R.id.text;
      TextView text = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.text, rootView);
      if (text == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // All eleven views were found when control gets here. The root still has to be a
      // ConstraintLayout, or the cast throws a ClassCastException.
      return new FragmentActivationPageAccountLoginBinding((ConstraintLayout) rootView, accountLogo,
          description, forgotPassword, login, nextButton, password, passwordConfirm,
          relativeContainer, resend, text, title);
    }
    // For example, if only resend is absent, eight lookups pass, id is R.id.resend, and the name
    // ends in id/resend.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable entry followed by the resource name.
    throw new NullPointerException(StringTable.get(1148).concat(missingId));
  }
}
