/*
 * Binds the layout_attachment card, an icon plus a text container holding a title and a
 * description, into typed fields. inflate creates the view unattached, adds it to the parent when
 * asked, and passes it to bind. bind must find every child before it builds the binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class LayoutAttachmentBinding {
  private final MaterialCardView rootView;

  public final AppCompatImageView ivIcon;

  public final LinearLayout textContainer;

  public final TextView tvDescription;

  public final TextView tvTitle;

  public final MaterialCardView wrappingLayout;

  private LayoutAttachmentBinding(MaterialCardView rootView,
      AppCompatImageView ivIcon, LinearLayout textContainer,
      TextView tvDescription, TextView tvTitle,
      MaterialCardView wrappingLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.textContainer = textContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.wrappingLayout = wrappingLayout;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static LayoutAttachmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAttachmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Children are searched in a fixed order, icon, text container, description, title, and the
   * first null stops the search; the casts of the root to MaterialCardView come only after all
   * four are found.
   */
  public static LayoutAttachmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // wrappingLayout is the root card itself, so it and getRoot() return the same object.
      MaterialCardView wrappingLayout = (MaterialCardView) rootView;

      return new LayoutAttachmentBinding((MaterialCardView) rootView, ivIcon, textContainer,
          tvDescription, tvTitle, wrappingLayout);
    }
    // The message is a StringTable entry followed by the resource name of the first missing child
    // id.
    throw new NullPointerException(StringTable.get(2650).concat(rootView.getResources().getResourceName(id)));
  }
}
