/*
 * Binds the fragment_agenda_list layout into final fields; its ConstraintLayout root holds a list,
 * a progress bar and an empty-state image and description. The inflate overloads build the tree
 * and call bind, which resolves each child by id and stops at the first one missing. The root is
 * stored both as rootView and as containerWithPlaceholder.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentAgendaListBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into it rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout containerWithPlaceholder;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAgendaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerWithPlaceholder, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root comes back directly. Attaching happens
    // below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agenda_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is recorded, which is allowed because only the later null
      // checks break out of the block, each after setting id. A root of another type throws
      // ClassCastException here.
      ConstraintLayout containerWithPlaceholder = (ConstraintLayout) rootView;

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewFinder.findViewByIdRecursive(R.id.noDataDescription,rootView);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewFinder.findViewByIdRecursive(R.id.noDataImage,rootView);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewFinder.findViewByIdRecursive(R.id.progressBar,rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findViewByIdRecursive(R.id.recyclerView,rootView);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAgendaListBinding((ConstraintLayout) rootView, containerWithPlaceholder,
          noDataDescription, noDataImage, progressBar, recyclerView);
    }
    // Reached only by a break. For example, a missing progressBar leaves id at R.id.progressBar,
    // and the message ends with its package:id/progressBar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(6737).concat(missingId));
  }
}
