/*
 * Binds the meeting_location_item card, with name, details and capacity text views, into typed
 * fields. inflate builds the card unattached, optionally adds it to the parent, and passes it to
 * bind. bind finds the three text views by id in turn. The card itself is exposed both as the root
 * and as locationCardView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import views.ViewFinder;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;

import text.StringTable;

public final class MeetingLocationItemBinding {
  private final MaterialCardView rootView;

  public final TextView locationCapacityTv;

  public final MaterialCardView locationCardView;

  public final TextView locationDetailsTv;

  public final TextView locationNameTv;

  private MeetingLocationItemBinding(MaterialCardView rootView,
      TextView locationCapacityTv, MaterialCardView locationCardView,
      TextView locationDetailsTv, TextView locationNameTv) {
    this.rootView = rootView;
    this.locationCapacityTv = locationCapacityTv;
    this.locationCardView = locationCardView;
    this.locationDetailsTv = locationDetailsTv;
    this.locationNameTv = locationNameTv;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static MeetingLocationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meeting_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MeetingLocationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MeetingLocationItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.locationCapacityTv;
      TextView locationCapacityTv = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (locationCapacityTv == null) {
        break missingId;
      }

      // No lookup is done here: the card field is the root cast to MaterialCardView. id still
      // holds the capacity id, and a ClassCastException, not the missing-id error, signals a wrong
      // root type.
      MaterialCardView locationCardView = (MaterialCardView) rootView;

      id = R.id.locationDetailsTv;
      TextView locationDetailsTv = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (locationDetailsTv == null) {
        break missingId;
      }

      // The name view is searched last; if the details view was missing, this lookup never runs.
      id = R.id.locationNameTv;
      TextView locationNameTv = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (locationNameTv == null) {
        break missingId;
      }

      // locationCardView and getRoot() refer to the same object.
      return new MeetingLocationItemBinding((MaterialCardView) rootView, locationCapacityTv, locationCardView, locationDetailsTv, locationNameTv);
    }
    // The message is a StringTable entry plus the resource name of the first missing text view id.
    throw new NullPointerException(StringTable.get(2295).concat(rootView.getResources().getResourceName(id)));
  }
}
