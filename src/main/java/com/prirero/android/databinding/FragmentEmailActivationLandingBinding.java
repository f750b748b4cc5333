/*
 * Binds the fragment_email_activation_landing layout, a LinearLayout with a button, a description
 * and a title. The inflate overloads create the view tree and pass its root to bind. bind finds
 * the three children by id in order and returns a binding holding them. If one is absent, it
 * throws a NullPointerException naming the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentEmailActivationLandingBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final Button button;

   @NonNull
   public final TextView description;

   @NonNull
   public final TextView title;

   private FragmentEmailActivationLandingBinding(@NonNull LinearLayout rootView,
       @NonNull Button button, @NonNull TextView description, @NonNull TextView title) {
     this.rootView = rootView;
     this.button = button;
     this.description = description;
     this.title = title;
   }

   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentEmailActivationLandingBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is passed, so the root is left detached without container layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentEmailActivationLandingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attach stays false so the layout root, not the parent, comes back for bind; addView below
     // attaches it when the flag is set.
     View root = inflater.inflate(R.layout.fragment_email_activation_landing, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentEmailActivationLandingBinding bind(@NonNull View rootView) {
     // Each lookup records its id so that a missing view can be reported below.
     int id;
     missingId: {
       id = R.id.button;
       Button button = ViewFinder.findViewByIdRecursive(R.id.button, rootView);
       if (button == null) {
         break missingId;
       }

       id = R.id.description;
       TextView description = ViewFinder.findViewByIdRecursive(R.id.description, rootView);
       if (description == null) {
         break missingId;
       }

       // The title id comes from the com.datadog.android.R class, unlike the button and
       // description ids. A failure here reports that class's resource name.
       id = com.datadog.android.R.id.title;
       TextView title = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
       if (title == null) {
         break missingId;
       }

       // The root must be a LinearLayout; another root type throws ClassCastException after the
       // three lookups succeed.
       return new FragmentEmailActivationLandingBinding((LinearLayout) rootView, button, description,
           title);
     }
     // Example: if button is found but description is not, id is R.id.description and its resource
     // name is appended to the StringTable entry in the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException(StringTable.get(113).concat(missingId));
   }
}
