/*
 * Binds the activation form layout, which has a ScrollView root and three named views: a form
 * layout, a main container and a title. inflate leads to bind, which looks up the three views in
 * order and builds the binding only when none of them is null. If one is null, it throws with that
 * view's resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentActivationFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView title;

  private FragmentActivationFormBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout formLayout, @NonNull LinearLayout mainContainer,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.mainContainer = mainContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done by hand below so that
    // bind always gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_activation_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A null lookup breaks here to the throw at the end, keeping in id the id that failed.
    missingId: {
      id = R.id.form_layout;
      LinearLayout formLayout = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.form_layout, rootView);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.main_container, rootView);
      if (mainContainer == null) {
        break missingId;
      }

      // This id comes from a different R class than the layout and the other ids. A missing title
      // is therefore reported under that class's package name.
      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new FragmentActivationFormBinding((ScrollView) rootView, formLayout, mainContainer,
          title);
    }
    // With formLayout and mainContainer found but no title, this resolves the title id's name,
    // which is appended to the StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(5065).concat(missingId));
  }
}
