/*
 * Binds the policy_dialog layout: a LinearLayout root with a FrameLayout, a Toolbar and a WebView.
 * Inflation and binding are split so the same checks serve both a fresh inflate and an existing
 * view. bind returns a holder only if all three views exist.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class PolicyDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private PolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups run frameLayout, then toolbar, then webview. If the toolbar is missing, the webview
    // is never searched and the error names the toolbar.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewFinder.findViewByIdRecursive(id, rootView);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewFinder.findViewByIdRecursive(id, rootView);
      if (webview == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed.
      return new PolicyDialogBinding((LinearLayout) rootView, frameLayout, toolbar, webview);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    // The error text is a table string followed by the resource name from the line above.
    throw new NullPointerException(StringTable.getString(3349).concat(missingId));
  }
}
