/*
 * Gives typed access to the two text-input views of the block_hint_edit_text layout and its
 * FrameLayout root. inflate creates the tree and hands the root to bind. bind looks up editText
 * and then editTextInput by resource id, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.branding.CallbackWrapper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockHintEditTextBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayout editTextInput;

  private BlockHintEditTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText editText, @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams. Attaching is a separate, optional step.
    View root = inflater.inflate(R.layout.block_hint_edit_text, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the exception message.
    int id;
    // id is set before each lookup, and a null result breaks out of the labeled block. If neither
    // view exists, editText is the one reported.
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

      // Reached only when both views were found. Throws ClassCastException if the root is not a
      // FrameLayout.
      return new BlockHintEditTextBinding((FrameLayout) rootView, editText, editTextInput);
    }
    // Converts the failing id into its package:type/entry name and appends it to a StringTable
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1387).concat(missingId));
  }
}
