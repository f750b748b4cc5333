/*
 * Binds fragment_image_fullscreen: a ConstraintLayout root with a PhotoView preview and a Toolbar.
 * inflate creates the tree unattached and attaches it when asked. bind then finds both children by
 * id and either returns the holder or throws an exception naming the missing one.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentImageFullscreenBinding {
  private final ConstraintLayout rootView;

  public final PhotoView imagePreview;

  public final Toolbar toolbar;

  private FragmentImageFullscreenBinding(ConstraintLayout rootView, PhotoView imagePreview,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentImageFullscreenBinding bind(View rootView) {
    int id;
    // imagePreview is checked before toolbar, so when both are missing the message names
    // imagePreview.
    missingId: {
      id = R.id.imagePreview;
      PhotoView imagePreview = (PhotoView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentImageFullscreenBinding((ConstraintLayout) rootView, imagePreview, toolbar);
    }
    // The message joins the looked-up prefix with the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(2205).concat(missingId));
  }
}
