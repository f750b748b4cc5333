/*
 * Binds the fragment_blocks_list_nav layout to typed final fields for its app bar, toolbars, image
 * views, post controls, RecyclerView and SwipeRefreshLayout. The inflate overloads create the
 * layout and hand its root to bind. bind checks each required child in a fixed order, casts it to
 * its declared widget class and passes all of them to the private constructor. The root also
 * serves as blocksCoordinatorLayout. A child that cannot be found ends binding with a
 * NullPointerException that names its resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentBlocksListNavBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind also stores it as blocksCoordinatorLayout, so both
   * fields hold one object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout blocksCoordinatorLayout;

  @NonNull
  public final Toolbar blocksToolbar;

  /**
   * Typed as TextView; since Button extends TextView on the platform, the cast in bind accepts
   * either widget in the layout.
   */
  @NonNull
  public final TextView btnNewBlocks;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final Button postButton;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final RecyclerView rvBlocks;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ConstraintLayout writeAPostContainer;

  @NonNull
  public final FloatingActionButton writeAPostFab;

  /**
   * Private; only bind calls it, after every argument has passed its lookup, so no field is ever
   * null.
   */
  private FragmentBlocksListNavBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout blocksCoordinatorLayout,
      @NonNull Toolbar blocksToolbar, @NonNull TextView btnNewBlocks,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull ImageView headerImage,
      @NonNull Button postButton, @NonNull ImageView profilePicture, @NonNull RecyclerView rvBlocks,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ConstraintLayout writeAPostContainer,
      @NonNull FloatingActionButton writeAPostFab) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.blocksCoordinatorLayout = blocksCoordinatorLayout;
    this.blocksToolbar = blocksToolbar;
    this.btnNewBlocks = btnNewBlocks;
    this.collapsingLayout = collapsingLayout;
    this.headerImage = headerImage;
    this.postButton = postButton;
    this.profilePicture = profilePicture;
    this.rvBlocks = rvBlocks;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.writeAPostContainer = writeAPostContainer;
    this.writeAPostFab = writeAPostFab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksListNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksListNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent; the manual
    // addView below does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_blocks_list_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlocksListNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each break leaves id set to the view just looked up, which the code after the block reports;
    // a successful pass returns from inside.
    missingId: {
      id = R.id.appbar;
      // Lookup order decides which id is reported when several views are absent: with both appbar
      // and rvBlocks absent, appbar is checked first and named.
      AppBarLayout appbar = (AppBarLayout) ViewFinder.findViewByIdRecursive(R.id.appbar,rootView);
      if (appbar == null) {
        break missingId;
      }

      // Taken from the root without an id check; a root that is not a CoordinatorLayout fails here
      // with ClassCastException, not the missing-view message.
      CoordinatorLayout blocksCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.blocks_toolbar;
      Toolbar blocksToolbar = (Toolbar) ViewFinder.findViewByIdRecursive(R.id.blocks_toolbar,rootView);
      if (blocksToolbar == null) {
        break missingId;
      }

      id = R.id.btnNewBlocks;
      TextView btnNewBlocks = (TextView) ViewFinder.findViewByIdRecursive(R.id.btnNewBlocks,rootView);
      if (btnNewBlocks == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout)ViewFinder.findViewByIdRecursive(R.id.collapsing_layout,rootView);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = (ImageView) ViewFinder.findViewByIdRecursive(R.id.header_image,rootView);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.postButton;
      Button postButton = (Button) ViewFinder.findViewByIdRecursive(R.id.postButton,rootView);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      ImageView profilePicture = (ImageView) ViewFinder.findViewByIdRecursive(R.id.profile_picture,rootView);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.rvBlocks;
      // RecyclerView and SwipeRefreshLayout are the androidx classes, so the layout must declare
      // those classes or subclasses for these casts to succeed.
      RecyclerView rvBlocks = (RecyclerView) ViewFinder.findViewByIdRecursive(R.id.rvBlocks,rootView);
      if (rvBlocks == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewFinder.findViewByIdRecursive(R.id.swipeRefreshLayout,rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.write_a_post_container;
      ConstraintLayout writeAPostContainer = (ConstraintLayout)ViewFinder.findViewByIdRecursive(R.id.write_a_post_container,rootView);
      if (writeAPostContainer == null) {
        break missingId;
      }

      id = R.id.write_a_post_fab;
      FloatingActionButton writeAPostFab = (FloatingActionButton)ViewFinder.findViewByIdRecursive(R.id.write_a_post_fab,rootView);
      if (writeAPostFab == null) {
        break missingId;
      }

      // Reached only if every lookup returned a view; the root is cast again for rootView.
      return new FragmentBlocksListNavBinding((CoordinatorLayout) rootView, appbar,
          blocksCoordinatorLayout, blocksToolbar, btnNewBlocks, collapsingLayout, headerImage,
          postButton, profilePicture, rvBlocks, swipeRefreshLayout, writeAPostContainer,
          writeAPostFab);
    }
    // Resolves the last recorded id to its resource name; the thrown message is a StringTable
    // entry with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(1526).concat(missingId));
  }
}
