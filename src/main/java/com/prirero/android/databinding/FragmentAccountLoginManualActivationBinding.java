/*
 * Binds the fragment_account_login_manual_activation layout, a LinearLayout root containing a form
 * with an email field and its input layout, a button, a notices text, a progress bar and a policy
 * container. The inflate methods build the layout and pass the root to bind. bind looks up all
 * seven views in field order and returns an instance only when every one is found. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id, so callers can
 * use every public field without null checks.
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

import views.ViewFinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

/**
 * ViewBinding class for view R.layout.fragment_account_login_manual_activation
 */
public final class FragmentAccountLoginManualActivationBinding {
  private final LinearLayout rootView;

  public final Button button;

  public final EditText emailEditText;

  public final TextInputLayout emailTextInput;

  public final LinearLayout formContainer;

  public final TextView noticesHtml;

  public final ProgressBar progressBar;

  public final LinearLayout prireRoPolicyContainer;

  private FragmentAccountLoginManualActivationBinding(LinearLayout rootView,
      Button button, EditText emailEditText,
      TextInputLayout emailTextInput, LinearLayout formContainer,
      TextView noticesHtml, ProgressBar progressBar,
      LinearLayout prireRoPolicyContainer) {
    this.rootView = rootView;
    this.button = button;
    this.emailEditText = emailEditText;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.noticesHtml = noticesHtml;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAccountLoginManualActivationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAccountLoginManualActivationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false lets the root take its layout parameters from that
    // parent without being added. The addView below adds it only when asked.
    View root = inflater.inflate(R.layout.fragment_account_login_manual_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven lookups run in the same order as the constructor's parameters. Any null result
   * breaks out of the block with id left at the id of that view.
   */
  public static FragmentAccountLoginManualActivationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewFinder.findViewByIdRecursive(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      EditText emailEditText = (EditText) ViewFinder.findViewByIdRecursive(id, rootView);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      TextInputLayout emailTextInput =
          (TextInputLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer =
          (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass. A root of another type
      // therefore throws ClassCastException instead of the missing-view exception.
      return new FragmentAccountLoginManualActivationBinding((LinearLayout) rootView, button,
          emailEditText, emailTextInput, formContainer, noticesHtml, progressBar,
          prireRoPolicyContainer);
    }
    // For example, if the email input layout is absent, id equals R.id.emailTextInput. The
    // exception text is table string 4776 followed by that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(4776).concat(missingId));
  }
}
