/*
 * Binds the fragment_document_nav layout: a RelativeLayout root that also serves as the spinner
 * container, with a button container, a progress bar and a toolbar. The inflate overloads inflate
 * the resource and call bind with its root. bind finds three children by id and takes the fourth
 * field from the root itself. It constructs the binding only when every lookup succeeds and
 * otherwise throws a NullPointerException naming the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.elements.FlexibleLayout;

import text.StringTable;

public final class FragmentDocumentNavBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final FlexibleLayout buttonContainer;

   /**
    * Refers to the same object as rootView, so getRoot() and this field return one and the same
    * instance.
    */
   @NonNull
   public final RelativeLayout containerWithSpinner;

   @NonNull
   public final ProgressBar loadingProgressBar;

   @NonNull
   public final LinearLayout toolbar;

   private FragmentDocumentNavBinding(@NonNull RelativeLayout rootView,
       @NonNull FlexibleLayout buttonContainer, @NonNull RelativeLayout containerWithSpinner,
       @NonNull ProgressBar loadingProgressBar, @NonNull LinearLayout toolbar) {
     this.rootView = rootView;
     this.buttonContainer = buttonContainer;
     this.containerWithSpinner = containerWithSpinner;
     this.loadingProgressBar = loadingProgressBar;
     this.toolbar = toolbar;
   }

   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentDocumentNavBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentDocumentNavBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attach is false so the returned view is the layout root for bind; the following addView
     // attaches it when requested.
     View root = inflater.inflate(R.layout.fragment_document_nav, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentDocumentNavBinding bind(@NonNull View rootView) {
     // Each lookup records its id so that a missing view can be reported below.
     int id;
     missingId: {
       id = R.id.button_container;
       FlexibleLayout buttonContainer = ViewFinder.findViewByIdRecursive(R.id.button_container, rootView);
       if (buttonContainer == null) {
         break missingId;
       }

       // The root view itself is the spinner container.
       RelativeLayout containerWithSpinner = (RelativeLayout) rootView;

       // id is set again here. If this lookup fails, the error names R.id.loading_progressBar and
       // not an earlier id.
       id = R.id.loading_progressBar;
       ProgressBar loadingProgressBar = ViewFinder.findViewByIdRecursive(R.id.loading_progressBar, rootView);
       if (loadingProgressBar == null) {
         break missingId;
       }

       id = R.id.toolbar;
       LinearLayout toolbar = ViewFinder.findViewByIdRecursive(R.id.toolbar, rootView);
       if (toolbar == null) {
         break missingId;
       }

       return new FragmentDocumentNavBinding((RelativeLayout) rootView, buttonContainer,
           containerWithSpinner, loadingProgressBar, toolbar);
     }
     // Example: if button_container and loading_progressBar are found but toolbar is not, id is
     // R.id.toolbar and its full resource name is appended to the StringTable entry.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException(StringTable.get(4104).concat(missingId));
   }
}
