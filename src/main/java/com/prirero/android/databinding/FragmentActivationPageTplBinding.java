/*
 * Binds the fragment_activation_page_tpl layout, a LinearLayout root with one button and one text
 * view, into final fields. inflate builds the view tree and bind resolves the two children by id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentActivationPageTplBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView text;

  private FragmentActivationPageTplBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageTplBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageTplBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching. addView below attaches
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_activation_page_tpl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageTplBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewFinder.findViewByIdRecursive(R.id.button,rootView);
      if (button == null) {
        break missingId;
      }

      // This id is taken from com.datadog.android.R, so the layout's text view must use that id.
      id = com.datadog.android.R.id.text;
      TextView text = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.text,rootView);
      if (text == null) {
        break missingId;
      }

      return new FragmentActivationPageTplBinding((LinearLayout) rootView, button, text);
    }
    // If button is missing, id still holds R.id.button. getResourceName turns it into a
    // package:id/button name, which follows the StringTable text in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7383).concat(missingId));
  }
}
