/*
 * Binds the standard activation page, whose ConstraintLayout root holds a logo image, a
 * description, a next button, a text view and a TextInputLayout. The inflate overloads inflate the
 * layout and hand the root to bind. bind looks up the five views one by one and records each id
 * before its lookup. At the first null it jumps to a throw that names that id; when all five are
 * found, it builds the binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentActivationPageStandardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextInputLayout textInput;

  private FragmentActivationPageStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo, @NonNull TextView description, @NonNull Button nextButton,
      @NonNull TextView text, @NonNull TextInputLayout textInput) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.description = description;
    this.nextButton = nextButton;
    this.text = text;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root is left for the caller to place.
   */
  @NonNull
  public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the parent only shapes the root's layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_activation_page_standard, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageStandardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this block bypasses the constructor call and reaches the throw with id set
    // to the failed lookup.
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

      id = R.id.nextButton;
      Button nextButton = (Button) ViewFinder.findViewByIdRecursive(R.id.nextButton, rootView);
      if (nextButton == null) {
        break missingId;
      }

      // Unlike the other four, this id comes from a different R class than the layout.
      id = com.datadog.android.R.id.text;
      TextView text = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.text, rootView);
      if (text == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputLayout textInput = (TextInputLayout) ViewFinder.findViewByIdRecursive(R.id.textInput, rootView);
      if (textInput == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws a ClassCastException.
      return new FragmentActivationPageStandardBinding((ConstraintLayout) rootView, accountLogo,
          description, nextButton, text, textInput);
    }
    // For example, if the first four views are found but textInput is not, id is R.id.textInput
    // and the name ends in id/textInput.
    String missingId = rootView.getResources().getResourceName(id);
    // The final message is the StringTable entry followed by that resource name.
    throw new NullPointerException(StringTable.get(825).concat(missingId));
  }
}
