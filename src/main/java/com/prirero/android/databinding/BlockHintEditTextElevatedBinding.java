/*
 * Gives typed access to editText and editTextInput inside the block_hint_edit_text_elevated
 * layout, whose root must be a MaterialCardView. The flow matches the non-elevated hint binding:
 * inflate builds the tree and passes the root to bind, which looks up both ids in order. bind
 * either returns the binding or throws a NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.branding.CallbackWrapper;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockHintEditTextElevatedBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextInput;

  private BlockHintEditTextElevatedBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides the root's LayoutParams without attaching; attaching is done below if
    // requested.
    View root = inflater.inflate(R.layout.block_hint_edit_text_elevated, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception message.
    int id;
    // Each lookup records its id first and leaves the labeled block on null. After the block, id
    // therefore identifies the missing view, and editText is checked before editTextInput.
    missingId: {
      id = R.id.editText;
      TextInputEditText editText = CallbackWrapper.findViewByIdRecursive(R.id.editText, rootView);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = CallbackWrapper.findViewByIdRecursive(R.id.editTextInput, rootView);
      if (editTextInput == null) {
        break missingId;
      }

      // Reached only when both lookups are non-null. The cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new BlockHintEditTextElevatedBinding((MaterialCardView) rootView, editText,
          editTextInput);
    }
    // The numeric id becomes its full resource name, for example one ending in id/editTextInput,
    // which is appended to a StringTable prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1101).concat(missingId));
  }
}
