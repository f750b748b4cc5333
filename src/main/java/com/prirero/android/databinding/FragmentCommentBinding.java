/*
 * Binds the fragment_comment layout, a ScrollView holding a question form, into a single object
 * with one final field per view. The form has a send button, an EditText for the question, an
 * error label, a replier row and an anonymity switch. The inflate overloads create the view tree
 * and pass its root to bind. bind resolves the eight children in a fixed order and constructs the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id, so no binding exists with a null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import views.ViewFinder;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FragmentCommentBinding {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final Button buttonSendQuestion;

   @NonNull
   public final EditText editQuestion;

   @NonNull
   public final TextView errorMessage;

   @NonNull
   public final TextView labelTo;

   @NonNull
   public final TextView replier;

   @NonNull
   public final LinearLayout replierContainer;

   @NonNull
   public final TextView textAnonymous;

   @NonNull
   public final SwitchCompat toggleAnonymous;

   /**
    * Private, so every instance comes from bind, which has already checked each argument for null.
    */
   private FragmentCommentBinding(@NonNull ScrollView rootView,
       @NonNull Button buttonSendQuestion, @NonNull EditText editQuestion,
       @NonNull TextView errorMessage, @NonNull TextView labelTo, @NonNull TextView replier,
       @NonNull LinearLayout replierContainer, @NonNull TextView textAnonymous,
       @NonNull SwitchCompat toggleAnonymous) {
     this.rootView = rootView;
     this.buttonSendQuestion = buttonSendQuestion;
     this.editQuestion = editQuestion;
     this.errorMessage = errorMessage;
     this.labelTo = labelTo;
     this.replier = replier;
     this.replierContainer = replierContainer;
     this.textAnonymous = textAnonymous;
     this.toggleAnonymous = toggleAnonymous;
   }

   @NonNull
   public ScrollView getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates without a parent. The root then has no parent-supplied layout params until the
     // caller adds it to a container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attach is left false so the inflater returns the layout root rather than the parent. When
     // requested, attaching is done separately by addView, and bind still receives the root it
     // expects.
     View root = inflater.inflate(R.layout.fragment_comment, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentCommentBinding bind(@NonNull View rootView) {
     // Each lookup records its id so that a missing view can be reported below.
     int id;
     // Lookups run in the order of the fields below. A null result skips every later lookup and
     // the constructor call.
     missingId: {
       id = R.id.button_send_question;
       Button buttonSendQuestion = ViewFinder.findViewByIdRecursive(R.id.button_send_question, rootView);
       if (buttonSendQuestion == null) {
         break missingId;
       }

       id = R.id.edit_question;
       EditText editQuestion = ViewFinder.findViewByIdRecursive(R.id.edit_question, rootView);
       if (editQuestion == null) {
         break missingId;
       }

       id = R.id.error_message;
       TextView errorMessage = ViewFinder.findViewByIdRecursive(R.id.error_message, rootView);
       if (errorMessage == null) {
         break missingId;
       }

       id = R.id.label_to;
       TextView labelTo = ViewFinder.findViewByIdRecursive(R.id.label_to, rootView);
       if (labelTo == null) {
         break missingId;
       }

       id = R.id.replier;
       TextView replier = ViewFinder.findViewByIdRecursive(R.id.replier, rootView);
       if (replier == null) {
         break missingId;
       }

       id = R.id.replier_container;
       // The replier container and the replier TextView are found separately by id. Nothing here
       // checks that one sits inside the other; each only has to exist somewhere under the root.
       LinearLayout replierContainer = ViewFinder.findViewByIdRecursive(R.id.replier_container, rootView);
       if (replierContainer == null) {
         break missingId;
       }

       id = R.id.text_anonymous;
       TextView textAnonymous = ViewFinder.findViewByIdRecursive(R.id.text_anonymous, rootView);
       if (textAnonymous == null) {
         break missingId;
       }

       id = R.id.toggle_anonymous;
       // The result is assigned directly to SwitchCompat, so the layout must place a view of that
       // type under toggle_anonymous.
       SwitchCompat toggleAnonymous = ViewFinder.findViewByIdRecursive(R.id.toggle_anonymous, rootView);
       if (toggleAnonymous == null) {
         break missingId;
       }

       // Casting to ScrollView ties bind to a layout whose root is a ScrollView; another root type
       // throws ClassCastException here.
       return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion,
           errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
     }
     // id still holds the id of the failed lookup. Example: if the first six views are found but
     // text_anonymous is not, the exception message ends with the resource name for
     // R.id.text_anonymous.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException(StringTable.get(4866).concat(missingId));
   }
}
