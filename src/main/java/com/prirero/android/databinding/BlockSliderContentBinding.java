/*
 * Binds block_slider_content, whose views are inflated straight into a caller-supplied parent.
 * inflate therefore binds the parent itself, so getRoot returns that parent and not a new view.
 * bind finds a CirclePageIndicator and an AutoScrollViewPager by id under the given root,
 * indicator first, and throws with the resource name of the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.views.AutoScroll.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import text.StringTable;

public final class BlockSliderContentBinding {
  /**
   * Typed only as View because the root is whatever container bind was given, not a view created
   * by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CirclePageIndicator blockPageIndicator;

  @NonNull
  public final AutoScrollViewPager blockPager;

  private BlockSliderContentBinding(@NonNull View rootView,
      @NonNull CirclePageIndicator blockPageIndicator, @NonNull AutoScrollViewPager blockPager) {
    this.rootView = rootView;
    this.blockPageIndicator = blockPageIndicator;
    this.blockPager = blockPager;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload; a null parent throws NullPointerException with the message
   * parent.
   */
  @NonNull
  public static BlockSliderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // children are found by searching the parent.
    inflater.inflate(R.layout.block_slider_content, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockSliderContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned inside the call so the error path can name it. The indicator is
      // searched first, so if both views are missing the message names block_page_indicator.
      CirclePageIndicator blockPageIndicator = (CirclePageIndicator) ViewFinder.findViewByIdRecursive(id = R.id.block_page_indicator, rootView);
      if (blockPageIndicator == null) {
        break missingId;
      }

      AutoScrollViewPager blockPager = (AutoScrollViewPager) ViewFinder.findViewByIdRecursive(id = R.id.block_pager, rootView);
      if (blockPager == null) {
        break missingId;
      }

      // No cast of the root is done, so any View type is accepted as the root.
      return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(4082).concat(missingId));
  }
}
