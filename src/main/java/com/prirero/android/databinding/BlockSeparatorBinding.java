/*
 * Binds block_separator: a LinearLayout root containing a single View with id vSeparator. inflate
 * builds the layout, attaches it to the parent only when asked, and passes the root to bind, which
 * finds the separator by id and throws with its resource name if it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class BlockSeparatorBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View, so only generic View methods are available on it.
   */
  @NonNull
  public final View vSeparator;

  private BlockSeparatorBinding(@NonNull LinearLayout rootView, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.vSeparator = vSeparator;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the separator layout's own root, so bind binds it and not the
    // parent.
    View root = inflater.inflate(R.layout.block_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSeparatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned inside the call so that the error path below still knows which id
      // failed.
      View vSeparator = ViewFinder.findViewByIdRecursive(id = R.id.vSeparator, rootView);
      if (vSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BlockSeparatorBinding((LinearLayout) rootView, vSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(2698).concat(missingId));
  }
}
