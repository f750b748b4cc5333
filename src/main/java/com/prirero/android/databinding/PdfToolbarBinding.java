/*
 * Holds the five ImageView buttons of the pdf_toolbar layout together with its LinearLayout root.
 * Callers either inflate the layout, optionally attaching it to a parent, or pass an already
 * inflated root to bind. bind resolves the buttons in a fixed order and fails on the first one not
 * found. Because the constructor is private and called only after every check, each holder has all
 * five buttons set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class PdfToolbarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView annotateButton;

  @NonNull
  public final ImageView gridButton;

  @NonNull
  public final ImageView qaButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView shareButton;

  private PdfToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView annotateButton,
      @NonNull ImageView gridButton, @NonNull ImageView qaButton, @NonNull ImageView searchButton,
      @NonNull ImageView shareButton) {
    this.rootView = rootView;
    this.annotateButton = annotateButton;
    this.gridButton = gridButton;
    this.qaButton = qaButton;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout params of the root are not applied and the view
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfToolbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if gridButton is missing, annotateButton has already been found and the message
    // names gridButton; qaButton and the later buttons are never searched.
    missingId: {
      id = R.id.annotateButton;
      ImageView annotateButton = ViewFinder.findViewByIdRecursive(id, rootView);
      if (annotateButton == null) {
        break missingId;
      }

      id = R.id.gridButton;
      ImageView gridButton = ViewFinder.findViewByIdRecursive(id, rootView);
      if (gridButton == null) {
        break missingId;
      }

      id = R.id.qaButton;
      ImageView qaButton = ViewFinder.findViewByIdRecursive(id, rootView);
      if (qaButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = ViewFinder.findViewByIdRecursive(id, rootView);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = ViewFinder.findViewByIdRecursive(id, rootView);
      if (shareButton == null) {
        break missingId;
      }

      return new PdfToolbarBinding((LinearLayout) rootView, annotateButton, gridButton, qaButton,
          searchButton, shareButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error text. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    final String missingId = rootView.getResources().getResourceName(id);
    // The message is a table string with the resource name appended. A NullPointerException is
    // thrown rather than returning a partly filled holder.
    throw new NullPointerException(StringTable.getString(3752).concat(missingId));
  }
}
