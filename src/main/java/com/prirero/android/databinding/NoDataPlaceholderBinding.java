/*
 * Binds the no_data_placeholder layout, with an image, a title, a description and a button, into
 * typed fields under a ConstraintLayout root. inflate creates the view unattached, adds it to the
 * parent when asked, and passes it to bind. bind finds the four children by id, and the root
 * itself also serves as noDataCL.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class NoDataPlaceholderBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton noDataButton;

  public final ConstraintLayout noDataCL;

  public final TextView noDataDescription;

  public final ImageView noDataImg;

  public final TextView noDataTitle;

  private NoDataPlaceholderBinding(ConstraintLayout rootView,
      MaterialButton noDataButton, ConstraintLayout noDataCL,
      TextView noDataDescription, ImageView noDataImg,
      TextView noDataTitle) {
    this.rootView = rootView;
    this.noDataButton = noDataButton;
    this.noDataCL = noDataCL;
    this.noDataDescription = noDataDescription;
    this.noDataImg = noDataImg;
    this.noDataTitle = noDataTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NoDataPlaceholderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_data_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoDataPlaceholderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NoDataPlaceholderBinding bind(View rootView) {
    int id;
    missingId: {
      // The resource ids here use snake_case, as in no_data_button, while the fields are
      // camelCase; noDataImg is the one id spelled the same as its field.
      id = R.id.no_data_button;
      MaterialButton noDataButton = (MaterialButton) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noDataButton == null) {
        break missingId;
      }

      // noDataCL is the root itself, not a looked-up child, so it is always present and equals
      // getRoot(); a non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout noDataCL = (ConstraintLayout) rootView;

      id = R.id.no_data_description;
      TextView noDataDescription = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.no_data_title;
      TextView noDataTitle = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (noDataTitle == null) {
        break missingId;
      }

      // Built only after the button, description, image and title are all non-null.
      return new NoDataPlaceholderBinding((ConstraintLayout) rootView, noDataButton, noDataCL, noDataDescription, noDataImg, noDataTitle);
    }
    // Names the first missing id after a StringTable prefix; e.g. if the title is absent, the
    // message ends with the no_data_title resource name.
    throw new NullPointerException(StringTable.get(6310).concat(rootView.getResources().getResourceName(id)));
  }
}
