/*
 * Binds the fragment_blocks_nav_middle_view layout, whose only bound view is its root, exposed
 * both through getRoot and as screenMiddleView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentBlocksNavMiddleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds the same View as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final View screenMiddleView;

  private FragmentBlocksNavMiddleViewBinding(@NonNull View rootView,
      @NonNull View screenMiddleView) {
    this.rootView = rootView;
    this.screenMiddleView = screenMiddleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavMiddleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavMiddleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent; addView then attaches it only when asked, and that needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_blocks_nav_middle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksNavMiddleViewBinding bind(@NonNull View rootView) {
    // A null root is rejected with a StringTable message; any View type is accepted because no
    // cast is made.
    if (rootView == null) {
      throw new NullPointerException(StringTable.getString(2873));
    }

    return new FragmentBlocksNavMiddleViewBinding(rootView, rootView);
  }
}
