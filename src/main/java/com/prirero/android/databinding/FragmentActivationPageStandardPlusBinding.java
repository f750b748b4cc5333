/*
 * Binds the views of the fragment_activation_page_standard_plus layout into final fields. Both
 * inflate overloads inflate the layout and hand its root to bind, which finds each child by id and
 * passes them to the private constructor. bind also works on a root that was inflated elsewhere.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentActivationPageStandardPlusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final TextInputLayout activationTextInputLayout;

  @NonNull
  public final TextView instructionsTextView;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking up an id.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextInputLayout paxFieldTextInputLayout;

  private FragmentActivationPageStandardPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo, @NonNull TextInputLayout activationTextInputLayout,
      @NonNull TextView instructionsTextView, @NonNull ConstraintLayout linearLayout,
      @NonNull TextInputLayout paxFieldTextInputLayout) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.activationTextInputLayout = activationTextInputLayout;
    this.instructionsTextView = instructionsTextView;
    this.linearLayout = linearLayout;
    this.paxFieldTextInputLayout = paxFieldTextInputLayout;
  }

  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is returned while the parent, if any, still
    // supplies layout params. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_activation_page_standard_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageStandardPlusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id naming the first view not found. If
    // accountLogo and activationTextInputLayout are found but instructionsTextView is null, id
    // holds R.id.instructionsTextView and the later lookups are skipped.
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = ViewFinder.findViewByIdRecursive(R.id.accountLogo,rootView);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.activationTextInputLayout;
      TextInputLayout activationTextInputLayout = ViewFinder.findViewByIdRecursive(R.id.activationTextInputLayout,rootView);
      if (activationTextInputLayout == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = ViewFinder.findViewByIdRecursive(R.id.instructionsTextView,rootView);
      if (instructionsTextView == null) {
        break missingId;
      }

      // No id is recorded here because a cast cannot break out of the block. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.paxFieldTextInputLayout;
      TextInputLayout paxFieldTextInputLayout = ViewFinder.findViewByIdRecursive(R.id.paxFieldTextInputLayout,rootView);
      if (paxFieldTextInputLayout == null) {
        break missingId;
      }

      return new FragmentActivationPageStandardPlusBinding((ConstraintLayout) rootView, accountLogo,
          activationTextInputLayout, instructionsTextView, linearLayout, paxFieldTextInputLayout);
    }
    // getResourceName turns the int id into a name such as package:id/instructionsTextView, which
    // is appended to the StringTable text for this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3477).concat(missingId));
  }
}
