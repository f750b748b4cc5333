/*
 * Binds the public-login activation page, whose LinearLayout root holds a button and a text view.
 * inflate defers to bind, which finds both by id, checks each for null, and builds the binding or
 * throws naming the missing view.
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
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentActivationPagePublicLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView text;

  private FragmentActivationPagePublicLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button button, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPagePublicLoginBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPagePublicLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches below if asked, so both paths bind the same root.
    View root = inflater.inflate(R.layout.fragment_activation_page_public_login, parent, false);
    // A null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPagePublicLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewFinder.findViewByIdRecursive(R.id.button, rootView);
      if (button == null) {
        break missingId;
      }

      // The text id comes from a different R class than the layout and the button id.
      id = com.datadog.android.R.id.text;
      TextView text = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.text, rootView);
      if (text == null) {
        break missingId;
      }

      // Requires a LinearLayout root; otherwise the cast throws a ClassCastException.
      return new FragmentActivationPagePublicLoginBinding((LinearLayout) rootView, button, text);
    }
    // If the button is found but the text view is not, id is that text id and its full resource
    // name is appended to the StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2990).concat(missingId));
  }
}
