/*
 * Binds the fragment_blocks_nav layout, whose root is a StickyScrollView, to typed fields for a
 * blocks container, a post button and a post container. inflate creates the layout, and bind looks
 * up the three children in order and fails on the first one it cannot find. The root is also
 * exposed as scroller.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentBlocksNavBinding implements ViewBinding {
  @NonNull
  private final StickyScrollView rootView;

  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final Button postButton;

  @NonNull
  public final FrameLayout postContainer;

  /**
   * Same object as rootView: bind casts the root instead of looking it up.
   */
  @NonNull
  public final StickyScrollView scroller;

  private FragmentBlocksNavBinding(@NonNull StickyScrollView rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull Button postButton,
      @NonNull FrameLayout postContainer, @NonNull StickyScrollView scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.postButton = postButton;
    this.postContainer = postContainer;
    this.scroller = scroller;
  }

  @Override
  @NonNull
  public StickyScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the value given to bind; parent, if given, still
    // shapes its LayoutParams and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blocks_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.blocks_container;
      // Checked first, so this id is the one named when it and later views are all absent.
      RelativeLayout blocksContainer = (RelativeLayout) ViewFinder.findViewByIdRecursive(R.id.blocks_container,rootView);
      if (blocksContainer == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = (Button) ViewFinder.findViewByIdRecursive(R.id.post_button,rootView);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = (FrameLayout)ViewFinder.findViewByIdRecursive(R.id.post_container,rootView);
      if (postContainer == null) {
        break missingId;
      }

      // The root is cast without an id check after the three lookups; a root that is not a
      // StickyScrollView throws ClassCastException here.
      StickyScrollView scroller = (StickyScrollView) rootView;

      return new FragmentBlocksNavBinding((StickyScrollView) rootView, blocksContainer, postButton,
          postContainer, scroller);
    }
    // Only the three lookups can break out to this point, so id is always blocks_container,
    // post_button or post_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(2306).concat(missingId));
  }
}
