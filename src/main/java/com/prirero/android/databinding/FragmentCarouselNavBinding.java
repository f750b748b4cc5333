/*
 * Binds the fragment_carousel_nav layout to typed final fields. The RelativeLayout root holds a
 * ViewPager with a circle page indicator, a button container, a container with a progress bar and
 * a toolbar. inflate creates the layout and passes its root to bind, which looks up all six
 * children in order, casts each one and builds the binding through the private constructor. The
 * first child that cannot be found raises a NullPointerException with its resource name. No field
 * shares the root, so getRoot is the only way to reach it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.elements.FlexibleLayout;
import com.viewpagerindicator.CirclePageIndicator;

import text.StringTable;

public final class FragmentCarouselNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FlexibleLayout from the app's ui.elements package; the view under button_container must be
   * that class or a subclass.
   */
  @NonNull
  public final FlexibleLayout buttonContainer;

  @NonNull
  public final CirclePageIndicator circlesIndicator;

  @NonNull
  public final FrameLayout containerWithSpinner;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private; bind supplies the arguments only after all six lookups succeed.
   */
  private FragmentCarouselNavBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexibleLayout buttonContainer, @NonNull CirclePageIndicator circlesIndicator,
      @NonNull FrameLayout containerWithSpinner, @NonNull ProgressBar loadingProgressBar,
      @NonNull ViewPager pager, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.circlesIndicator = circlesIndicator;
    this.containerWithSpinner = containerWithSpinner;
    this.loadingProgressBar = loadingProgressBar;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root; parent may still shape its
    // LayoutParams, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_carousel_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselNavBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // button_container is checked first and toolbar last; when several views are absent, the
      // earliest in this order is reported.
      id = R.id.button_container;
      FlexibleLayout buttonContainer = (FlexibleLayout) ViewFinder.findViewByIdRecursive(R.id.button_container,rootView);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.circles_indicator;
      // CirclePageIndicator comes from the viewpagerindicator library; the cast requires that
      // class or a subclass in the layout.
      CirclePageIndicator circlesIndicator = (CirclePageIndicator) ViewFinder.findViewByIdRecursive(R.id.circles_indicator,rootView);
      if (circlesIndicator == null) {
        break missingId;
      }

      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = (FrameLayout)ViewFinder.findViewByIdRecursive(R.id.container_with_spinner,rootView);
      if (containerWithSpinner == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(R.id.loading_progressBar,rootView);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewFinder.findViewByIdRecursive(R.id.pager,rootView);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewFinder.findViewByIdRecursive(R.id.toolbar,rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups, so a root of another type
      // passes every lookup and then throws ClassCastException.
      return new FragmentCarouselNavBinding((RelativeLayout) rootView, buttonContainer,
          circlesIndicator, containerWithSpinner, loadingProgressBar, pager, toolbar);
    }
    // Maps the recorded id to its resource name; the message is a StringTable entry with that name
    // appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.getString(2934).concat(missingId));
  }
}
