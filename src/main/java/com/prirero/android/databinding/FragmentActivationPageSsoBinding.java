/*
 * Binds the single sign-on activation page, whose ConstraintLayout root contains an image, a
 * button, a nested ScrollView and a text view. Both inflate overloads end in bind. bind looks up
 * the four views in order and builds the binding only when all are found; otherwise it throws with
 * the name of the first missing one. The nested ScrollView is a separate field from the root,
 * which getRoot returns.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentActivationPageSsoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final Button button;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView text;

  private FragmentActivationPageSsoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo, @NonNull Button button, @NonNull ScrollView scrollview,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.button = button;
    this.scrollview = scrollview;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach; the caller adds the returned root to a container.
   */
  @NonNull
  public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment is handled just below.
    View root = inflater.inflate(R.layout.fragment_activation_page_sso, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageSsoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.accountLogo;
      ImageView accountLogo = (ImageView) ViewFinder.findViewByIdRecursive(R.id.accountLogo, rootView);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewFinder.findViewByIdRecursive(R.id.button, rootView);
      if (button == null) {
        break missingId;
      }

      // This ScrollView is a child found by id, distinct from the ConstraintLayout root.
      id = R.id.scrollview;
      ScrollView scrollview = (ScrollView) ViewFinder.findViewByIdRecursive(R.id.scrollview, rootView);
      if (scrollview == null) {
        break missingId;
      }

      // The text id belongs to a different R class than the other ids here.
      id = com.datadog.android.R.id.text;
      TextView text = (TextView) ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.text, rootView);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to hold.
      return new FragmentActivationPageSsoBinding((ConstraintLayout) rootView, accountLogo, button,
          scrollview, text);
    }
    // For example, with accountLogo and button found but no scrollview, id is R.id.scrollview and
    // its resource name is appended to the StringTable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7616).concat(missingId));
  }
}
