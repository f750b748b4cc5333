/*
 * Gives typed access to the set_branding_dialog layout, a LinearLayout root with seven child
 * views, among them a text input, two buttons, a progress bar and a Space. inflate creates the
 * view tree from the layout and delegates to bind, which can also take a root created elsewhere.
 * bind resolves the seven children in a fixed order and stops at the first one that is null,
 * reporting its resource name in a NullPointerException. Only a complete set reaches the private
 * constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputEditText;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class SetBrandingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText brandingTextInputEditText;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * Called only from bind, with all seven children already known to be non-null.
   */
  private SetBrandingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText brandingTextInputEditText,
      @NonNull LinearLayout buttonPanel, @NonNull Button cancel, @NonNull Button ok,
      @NonNull ProgressBar progressBar, @NonNull Space spacer,
      @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.brandingTextInputEditText = brandingTextInputEditText;
    this.buttonPanel = buttonPanel;
    this.cancel = cancel;
    this.ok = ok;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false, so the addView below
    // is the single place the root gets attached.
    View root = inflater.inflate(R.layout.set_branding_dialog, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetBrandingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds the id whose lookup returned
      // null. If cancel is missing, id is R.id.cancel and ok, progressBar, spacer and
      // subtitleTextView are not looked up.
      id = R.id.brandingTextInputEditText;
      TextInputEditText brandingTextInputEditText = ViewFinder.findViewByIdRecursive(R.id.brandingTextInputEditText, rootView);
      if (brandingTextInputEditText == null) {
        break missingId;
      }

      // buttonPanel and spacer use ids from com.datadog.android.R; the other five use the app's R.
      id = com.datadog.android.R.id.buttonPanel;
      LinearLayout buttonPanel = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.buttonPanel, rootView);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewFinder.findViewByIdRecursive(R.id.cancel, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewFinder.findViewByIdRecursive(R.id.ok, rootView);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewFinder.findViewByIdRecursive(R.id.progressBar, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = com.datadog.android.R.id.spacer;
      Space spacer = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.spacer, rootView);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewFinder.findViewByIdRecursive(R.id.subtitleTextView, rootView);
      if (subtitleTextView == null) {
        break missingId;
      }

      // Needs a LinearLayout root; another root type throws ClassCastException here.
      return new SetBrandingDialogBinding((LinearLayout) rootView, brandingTextInputEditText,
          buttonPanel, cancel, ok, progressBar, spacer, subtitleTextView);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know,
    // which would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringTable text with the missing resource name appended.
    throw new NullPointerException(StringTable.get(28).concat(missingId));
  }
}
