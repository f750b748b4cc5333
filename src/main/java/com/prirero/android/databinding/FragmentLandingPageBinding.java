/*
 * Binds fragment_landing_page: a ScrollView root holding thirteen child views. These are four
 * image views, text views for the title, two descriptions and three footers, a button, a progress
 * bar and a LinearLayout footer. inflate produces the tree unattached, adds it to the parent when
 * asked, and passes the root to bind, which resolves all thirteen ids before building the holder.
 * Because bind returns only after every lookup is non-null, each public field of a returned holder
 * refers to a found view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentLandingPageBinding {
  private final ScrollView rootView;

  public final LinearLayout activationListFooter;

  public final ImageView backgroundImage;

  public final Button button;

  public final TextView centerFooter;

  public final ImageView defaultAppImage;

  public final TextView descriptionTextView;

  public final TextView leftFooter;

  public final ProgressBar progressBar;

  public final TextView rightFooter;

  public final ImageView scanIconImage;

  public final TextView titleTextView;

  public final TextView universalDescriptionTextView;

  public final ImageView universalImage;

  /**
   * Parameters follow field order; many share the ImageView or TextView type, so swapping two
   * arguments would still compile but bind views to the wrong fields.
   */
  private FragmentLandingPageBinding(ScrollView rootView, LinearLayout activationListFooter,
      ImageView backgroundImage, Button button, TextView centerFooter, ImageView defaultAppImage,
      TextView descriptionTextView, TextView leftFooter, ProgressBar progressBar,
      TextView rightFooter, ImageView scanIconImage, TextView titleTextView,
      TextView universalDescriptionTextView, ImageView universalImage) {
    this.rootView = rootView;
    this.activationListFooter = activationListFooter;
    this.backgroundImage = backgroundImage;
    this.button = button;
    this.centerFooter = centerFooter;
    this.defaultAppImage = defaultAppImage;
    this.descriptionTextView = descriptionTextView;
    this.leftFooter = leftFooter;
    this.progressBar = progressBar;
    this.rightFooter = rightFooter;
    this.scanIconImage = scanIconImage;
    this.titleTextView = titleTextView;
    this.universalDescriptionTextView = universalDescriptionTextView;
    this.universalImage = universalImage;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentLandingPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails on addView; the one-argument overload passes null
   * and false.
   */
  public static FragmentLandingPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attach false, inflate returns the layout's own root rather than the parent, and the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLandingPageBinding bind(View rootView) {
    int id;
    // Lookups run in alphabetical order of field name, and each assigns id before searching, so a
    // break carries the id of the first missing view. For example, if button is absent,
    // activationListFooter and backgroundImage were found, id is R.id.button, and the ten later
    // ids are never checked.
    missingId: {
      id = R.id.activationListFooter;
      LinearLayout activationListFooter = (LinearLayout) ViewFinder.findViewByIdRecursive(id, rootView);
      if (activationListFooter == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewFinder.findViewByIdRecursive(id, rootView);
      if (button == null) {
        break missingId;
      }

      // The resource id is the snake_case center_footer while the field is camelCase; left_footer
      // and right_footer follow the same pattern.
      id = R.id.center_footer;
      TextView centerFooter = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (centerFooter == null) {
        break missingId;
      }

      id = R.id.defaultAppImage;
      ImageView defaultAppImage = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (defaultAppImage == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.left_footer;
      TextView leftFooter = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (leftFooter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_footer;
      TextView rightFooter = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (rightFooter == null) {
        break missingId;
      }

      id = R.id.scanIconImage;
      ImageView scanIconImage = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (scanIconImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.universalDescriptionTextView;
      TextView universalDescriptionTextView = (TextView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (universalDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.universalImage;
      ImageView universalImage = (ImageView) ViewFinder.findViewByIdRecursive(id, rootView);
      if (universalImage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast demands a
      // ScrollView and throws ClassCastException otherwise.
      return new FragmentLandingPageBinding((ScrollView) rootView, activationListFooter, backgroundImage, button, centerFooter, defaultAppImage, descriptionTextView, leftFooter, progressBar, rightFooter, scanIconImage, titleTextView, universalDescriptionTextView, universalImage);
    }
    // Reached only via a break. The message joins the looked-up prefix with the missing id's full
    // resource name; for example, it names right_footer if that was the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringTable.get(7485).concat(missingId));
  }
}
