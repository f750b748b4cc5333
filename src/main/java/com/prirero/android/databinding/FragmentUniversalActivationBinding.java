/*
 * Binds the fragment_universal_activation layout: a ScrollView root with a TextView, a Material
 * TextInputLayout, a Button, an ImageView and a ProgressBar. inflate builds the tree detached,
 * attaches it when asked, and passes it to bind. bind looks up the five children in a fixed order
 * and stops at the first null result. A complete set goes to the private constructor; a gap ends
 * in a NullPointerException naming the id that failed.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentUniversalActivationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView brandingDescriptionTextView;

  @NonNull
  public final TextInputLayout brandingTextInput;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentUniversalActivationBinding(@NonNull ScrollView rootView,
      @NonNull TextView brandingDescriptionTextView, @NonNull TextInputLayout brandingTextInput,
      @NonNull Button button, @NonNull ImageView image, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.brandingDescriptionTextView = brandingDescriptionTextView;
    this.brandingTextInput = brandingTextInput;
    this.button = button;
    this.image = image;
    this.progressBar = progressBar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUniversalActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.fragment_universal_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUniversalActivationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Five lookups run in order; any one returning null skips the rest and the constructor.
    missingId: {
      id = R.id.brandingDescriptionTextView;
      TextView brandingDescriptionTextView = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (brandingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.brandingTextInput;
      // The reference is to the TextInputLayout wrapper, not to the text field inside it; callers
      // reach the field through the wrapper, for example with getEditText.
      TextInputLayout brandingTextInput = (TextInputLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (brandingTextInput == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewFinder.findViewByIdRecursive(id, rootView);
      if (button == null) {
        break missingId;
      }

      // The lookup succeeds only if this id value equals the one the layout sets on its ImageView.
      id = com.datadog.android.R.id.image;
      ImageView image = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child was found.
      return new FragmentUniversalActivationBinding((ScrollView) rootView,
          brandingDescriptionTextView, brandingTextInput, button, image, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failed id is turned into its resource name and appended to a message taken from
    // StringTable.
    throw new NullPointerException(StringTable.getString(4295).concat(missingId));
  }
}
