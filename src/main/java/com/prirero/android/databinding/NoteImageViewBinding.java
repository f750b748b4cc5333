/*
 * Binds the note_image_view layout, an image with an overlay view and a progress bar on a
 * ConstraintLayout root, into typed fields. inflate builds the view detached, optionally adds it
 * to the parent, and passes it to bind. bind must find all three children or it throws.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.datadog.android.R;

import text.StringTable;

public final class NoteImageViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final View overlay;

  public final ProgressBar progressBar;

  private NoteImageViewBinding(ConstraintLayout rootView, ImageView image,
      View overlay, ProgressBar progressBar) {
    this.rootView = rootView;
    this.image = image;
    this.overlay = overlay;
    this.progressBar = progressBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NoteImageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout id is written with its full app R class name because the bare name R in this file
    // refers to the imported com.datadog.android.R.
    View root = inflater.inflate(com.jnj.prirero.events.R.layout.note_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoteImageViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoteImageViewBinding bind(View rootView) {
    int id;
    missingId: {
      // This id comes from com.datadog.android.R, while overlay and progressBar use the app's R
      // class; the lookup matches whatever integer that field holds.
      id = R.id.image;
      ImageView image = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = com.jnj.prirero.events.R.id.overlay;
      // The overlay is kept as a plain View with no cast, so any view type with this id binds.
      View overlay = ViewFinder.findViewByIdRecursive(id, rootView);
      if (overlay == null) {
        break missingId;
      }

      id = com.jnj.prirero.events.R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      return new NoteImageViewBinding((ConstraintLayout) rootView, image, overlay, progressBar);
    }
    // Reached only by a break; a StringTable prefix joined to the resource name of the id that was
    // not found.
    throw new NullPointerException(StringTable.get(6611).concat(rootView.getResources().getResourceName(id)));
  }
}
