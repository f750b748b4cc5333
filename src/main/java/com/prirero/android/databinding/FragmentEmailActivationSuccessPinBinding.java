/*
 * Binds the fragment_email_activation_success_pin layout, a ScrollView with the description, a
 * digit placeholder, an invalid-PIN label, an open-email label, a progress bar, a resend label and
 * a title. The inflate overloads inflate the resource and pass the root to bind. bind looks up all
 * seven children by id in order and builds the binding only when none is missing. Otherwise it
 * throws a NullPointerException naming the first missing id, so every field of a returned binding
 * is non-null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentEmailActivationSuccessPinBinding {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final TextView description;

   /**
    * Only the RelativeLayout under digit_placeholder is bound. Any views placed inside it later
    * are not tracked by this class.
    */
   @NonNull
   public final RelativeLayout digitPlaceholder;

   @NonNull
   public final TextView invalidPin;

   @NonNull
   public final TextView openEmailLabel;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final TextView resend;

   @NonNull
   public final TextView title;

   /**
    * Private, so construction goes through bind, which has null-checked each of the seven children
    * first.
    */
   private FragmentEmailActivationSuccessPinBinding(@NonNull ScrollView rootView,
       @NonNull TextView description, @NonNull RelativeLayout digitPlaceholder,
       @NonNull TextView invalidPin, @NonNull TextView openEmailLabel,
       @NonNull ProgressBar progressBar, @NonNull TextView resend, @NonNull TextView title) {
     this.rootView = rootView;
     this.description = description;
     this.digitPlaceholder = digitPlaceholder;
     this.invalidPin = invalidPin;
     this.openEmailLabel = openEmailLabel;
     this.progressBar = progressBar;
     this.resend = resend;
     this.title = title;
   }

   @NonNull
   public ScrollView getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentEmailActivationSuccessPinBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the root is created detached and without container layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentEmailActivationSuccessPinBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing attach false keeps the return value as the layout root that bind needs. When
     // attaching is wanted, addView does it afterwards.
     View root = inflater.inflate(R.layout.fragment_email_activation_success_pin, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentEmailActivationSuccessPinBinding bind(@NonNull View rootView) {
     // Each lookup records its id so that a missing view can be reported below.
     int id;
     // A null lookup breaks to the error code, skipping the remaining lookups and the constructor
     // call.
     missingId: {
       id = R.id.description;
       TextView description = ViewFinder.findViewByIdRecursive(R.id.description, rootView);
       if (description == null) {
         break missingId;
       }

       id = R.id.digit_placeholder;
       RelativeLayout digitPlaceholder = ViewFinder.findViewByIdRecursive(R.id.digit_placeholder, rootView);
       if (digitPlaceholder == null) {
         break missingId;
       }

       id = R.id.invalidPin;
       TextView invalidPin = ViewFinder.findViewByIdRecursive(R.id.invalidPin, rootView);
       if (invalidPin == null) {
         break missingId;
       }

       id = R.id.openEmailLabel;
       TextView openEmailLabel = ViewFinder.findViewByIdRecursive(R.id.openEmailLabel, rootView);
       if (openEmailLabel == null) {
         break missingId;
       }

       id = R.id.progressBar;
       ProgressBar progressBar = ViewFinder.findViewByIdRecursive(R.id.progressBar, rootView);
       if (progressBar == null) {
         break missingId;
       }

       id = R.id.resend;
       TextView resend = ViewFinder.findViewByIdRecursive(R.id.resend, rootView);
       if (resend == null) {
         break missingId;
       }

       // The title id comes from the com.datadog.android.R class, unlike the other six ids, which
       // come from this app's R class.
       id = com.datadog.android.R.id.title;
       TextView title = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
       if (title == null) {
         break missingId;
       }

       // The root must be a ScrollView; another root class throws ClassCastException after all
       // seven lookups succeed.
       return new FragmentEmailActivationSuccessPinBinding((ScrollView) rootView, description,
           digitPlaceholder, invalidPin, openEmailLabel, progressBar, resend, title);
     }
     // Example: if description, digit_placeholder and invalidPin are found but openEmailLabel is
     // not, id is R.id.openEmailLabel, and its resource name is appended to the StringTable entry.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException(StringTable.get(1363).concat(missingId));
   }
}
