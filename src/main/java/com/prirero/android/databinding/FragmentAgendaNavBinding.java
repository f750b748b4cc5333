/*
 * Binds the fragment_agenda_nav layout into final fields; its SwipeRefreshLayout root wraps a
 * calendar picker, a filters chip, a sessions pager, two Compose banners, a loading indicator and
 * empty-state views. The inflate overloads build the tree and pass the root to bind. bind resolves
 * nine children by id in field order and then casts the root. The root is kept twice, as rootView
 * and as swipeRefreshLayout, so callers can reach the refresh layout by its own name.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import views.ViewFinder;

import com.google.android.material.chip.Chip;
import com.jnj.prirero.events.R;
import com.prirero.android.ui.views.agenda.CalendarPicker;

import text.StringTable;

public final class FragmentAgendaNavBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout agendaCL;

  @NonNull
  public final Chip appliedFiltersChip;

  @NonNull
  public final CalendarPicker flCalendar;

  /**
   * Bound from the id loading_progressBar, whose name differs from this field's.
   */
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ComposeView newContentBanner;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ComposeView offlineBanner;

  /**
   * Bound from the id sessions_pager.
   */
  @NonNull
  public final ViewPager sessionsPager;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the views that bind resolved. The constructor is private, so every instance comes from
   * bind with each looked-up view non-null.
   */
  private FragmentAgendaNavBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout agendaCL, @NonNull Chip appliedFiltersChip,
      @NonNull CalendarPicker flCalendar, @NonNull ProgressBar loadingProgressBar,
      @NonNull ComposeView newContentBanner, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull ComposeView offlineBanner,
      @NonNull ViewPager sessionsPager, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.newContentBanner = newContentBanner;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.offlineBanner = offlineBanner;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public SwipeRefreshLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root is what gets returned. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_agenda_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id on the first missing
    // view and the later lookups are skipped. For instance, with agendaCL through newContentBanner
    // found and noDataDescription null, the message names noDataDescription even if views after it
    // are missing too.
    missingId: {
      id = R.id.agendaCL;
      ConstraintLayout agendaCL = ViewFinder.findViewByIdRecursive(R.id.agendaCL,rootView);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      Chip appliedFiltersChip = ViewFinder.findViewByIdRecursive(R.id.appliedFiltersChip,rootView);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      CalendarPicker flCalendar = ViewFinder.findViewByIdRecursive(R.id.flCalendar,rootView);
      if (flCalendar == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findViewByIdRecursive(R.id.loading_progressBar,rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.newContentBanner;
      ComposeView newContentBanner = ViewFinder.findViewByIdRecursive(R.id.newContentBanner,rootView);
      if (newContentBanner == null) {
        break missingId;
      }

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

      id = R.id.offlineBanner;
      ComposeView offlineBanner = ViewFinder.findViewByIdRecursive(R.id.offlineBanner,rootView);
      if (offlineBanner == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewFinder.findViewByIdRecursive(R.id.sessions_pager,rootView);
      if (sessionsPager == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException only once every child was found.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentAgendaNavBinding((SwipeRefreshLayout) rootView, agendaCL,
          appliedFiltersChip, flCalendar, loadingProgressBar, newContentBanner, noDataDescription,
          noDataImage, offlineBanner, sessionsPager, swipeRefreshLayout);
    }
    // getResourceName converts the recorded int id into a package:id/name string, which is
    // appended to the StringTable text for this class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(3892).concat(missingId));
  }
}
