/*
 * Binds the agenda_live_indicator layout: a CardView root with one TextView found by the
 * liveIndicatorTv id. inflate creates the card from the layout and hands it to bind. bind throws a
 * NullPointerException naming liveIndicatorTv when that view is absent, and otherwise casts the
 * root to CardView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class AgendaLiveIndicatorBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView liveIndicatorTv;

  private AgendaLiveIndicatorBinding(@NonNull CardView rootView,
      @NonNull TextView liveIndicatorTv) {
    this.rootView = rootView;
    this.liveIndicatorTv = liveIndicatorTv;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgendaLiveIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgendaLiveIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; it is added to parent below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.agenda_live_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgendaLiveIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.liveIndicatorTv;
      TextView liveIndicatorTv = ViewFinder.findViewByIdRecursive(R.id.liveIndicatorTv, rootView);
      if (liveIndicatorTv == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a CardView fails with
      // ClassCastException only once the text view has been found.
      return new AgendaLiveIndicatorBinding((CardView) rootView, liveIndicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(1113).concat(missingId));
  }
}
