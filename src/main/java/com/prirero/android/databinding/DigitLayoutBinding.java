/*
 * Binds the digit_layout layout. bind finds six EditTexts, digit0 through digit5, and a
 * hiddenDigitText under a LinearLayout root, which is also exposed as digitViewLayout. Lookups run
 * in field order, and the first missing view aborts with a NullPointerException carrying that id's
 * resource name. inflate builds the tree and delegates to bind, so both paths apply the same
 * checks.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class DigitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText digit0;

  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  @NonNull
  public final EditText digit5;

  @NonNull
  public final LinearLayout digitViewLayout;

  @NonNull
  public final EditText hiddenDigitText;

  private DigitLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText digit0,
      @NonNull EditText digit1, @NonNull EditText digit2, @NonNull EditText digit3,
      @NonNull EditText digit4, @NonNull EditText digit5,
      @NonNull LinearLayout digitViewLayout, @NonNull EditText hiddenDigitText) {
    this.rootView = rootView;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digitViewLayout = digitViewLayout;
    this.hiddenDigitText = hiddenDigitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters; the explicit addView
    // is the only point where the root joins the parent.
    View root = inflater.inflate(R.layout.digit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // For example, if digit0 through digit3 are found but digit4 is not, id is R.id.digit4 at the
    // break, and digit5 and hiddenDigitText are never searched.
    missingId: {
      id = R.id.digit0;
      EditText digit0 = (EditText) ViewFinder.findViewByIdRecursive(R.id.digit0, rootView);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit1;
      EditText digit1 = (EditText) ViewFinder.findViewByIdRecursive(R.id.digit1, rootView);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      EditText digit2 = (EditText) ViewFinder.findViewByIdRecursive(R.id.digit2, rootView);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      EditText digit3 = (EditText) ViewFinder.findViewByIdRecursive(R.id.digit3, rootView);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      EditText digit4 = (EditText) ViewFinder.findViewByIdRecursive(R.id.digit4, rootView);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      EditText digit5 = (EditText) ViewFinder.findViewByIdRecursive(R.id.digit5, rootView);
      if (digit5 == null) {
        break missingId;
      }

      // The root cast comes after the six digit lookups, so a missing digit is reported first as a
      // NullPointerException, and a wrong root type surfaces as ClassCastException only once all
      // six are found.
      LinearLayout digitViewLayout = (LinearLayout) rootView;

      // hiddenDigitText is checked last, and its absence fails binding even when all six digit
      // fields exist.
      id = R.id.hiddenDigitText;
      EditText hiddenDigitText = (EditText) ViewFinder.findViewByIdRecursive(R.id.hiddenDigitText, rootView);
      if (hiddenDigitText == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as digitViewLayout, so both fields refer to the
      // same LinearLayout.
      return new DigitLayoutBinding((LinearLayout) rootView, digit0, digit1, digit2, digit3, digit4,
          digit5, digitViewLayout, hiddenDigitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.lookup(9).concat(missingId));
  }
}
