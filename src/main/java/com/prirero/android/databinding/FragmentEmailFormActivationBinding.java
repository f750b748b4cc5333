/*
 * Binds the fragment_email_form_activation layout, a ScrollView with a button, description and
 * title texts, a form container and a ConstraintLayout. The inflate overloads inflate the resource
 * and pass the root to bind. bind looks up the five children by id in order and returns a binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentEmailFormActivationBinding {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final Button button;

   @NonNull
   public final TextView descriptionTextView;

   /**
    * Only the container is bound; any form fields placed inside it are not fields of this class.
    */
   @NonNull
   public final LinearLayout formContainer;

   /**
    * Holds the ConstraintLayout found under id linearLayout6; a view of another class under that
    * id cannot be held here.
    */
   @NonNull
   public final ConstraintLayout linearLayout6;

   @NonNull
   public final TextView titleTextView;

   private FragmentEmailFormActivationBinding(@NonNull ScrollView rootView,
       @NonNull Button button, @NonNull TextView descriptionTextView,
       @NonNull LinearLayout formContainer, @NonNull ConstraintLayout linearLayout6,
       @NonNull TextView titleTextView) {
     this.rootView = rootView;
     this.button = button;
     this.descriptionTextView = descriptionTextView;
     this.formContainer = formContainer;
     this.linearLayout6 = linearLayout6;
     this.titleTextView = titleTextView;
   }

   @NonNull
   public ScrollView getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentEmailFormActivationBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the root stays detached and has no layout params from a container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentEmailFormActivationBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attach is false so the layout root is returned for bind. The addView below attaches it only
     // when the caller asks.
     View root = inflater.inflate(R.layout.fragment_email_form_activation, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentEmailFormActivationBinding bind(@NonNull View rootView) {
     // Each lookup records its id so that a missing view can be reported below.
     int id;
     // Each failed check breaks to the error code, so later lookups do not run once one view is
     // missing.
     missingId: {
       id = R.id.button;
       Button button = ViewFinder.findViewByIdRecursive(R.id.button, rootView);
       if (button == null) {
         break missingId;
       }

       id = R.id.descriptionTextView;
       TextView descriptionTextView = ViewFinder.findViewByIdRecursive(R.id.descriptionTextView, rootView);
       if (descriptionTextView == null) {
         break missingId;
       }

       id = R.id.formContainer;
       LinearLayout formContainer = ViewFinder.findViewByIdRecursive(R.id.formContainer, rootView);
       if (formContainer == null) {
         break missingId;
       }

       id = R.id.linearLayout6;
       ConstraintLayout linearLayout6 = ViewFinder.findViewByIdRecursive(R.id.linearLayout6, rootView);
       if (linearLayout6 == null) {
         break missingId;
       }

       id = R.id.titleTextView;
       TextView titleTextView = ViewFinder.findViewByIdRecursive(R.id.titleTextView, rootView);
       if (titleTextView == null) {
         break missingId;
       }

       // The root must be a ScrollView; any other root type throws ClassCastException after the
       // lookups succeed.
       return new FragmentEmailFormActivationBinding((ScrollView) rootView, button, descriptionTextView,
           formContainer, linearLayout6, titleTextView);
     }
     // Example: if button and descriptionTextView are found but formContainer is not, id is
     // R.id.formContainer and its resource name ends the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException(StringTable.get(511).concat(missingId));
   }
}
