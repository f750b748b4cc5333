/*
 * Binds the fragment_conversation_nav layout, a ConstraintLayout root with an action edit text, a
 * button container, a RecyclerView list, a spacer and a toolbar. The inflate overloads inflate the
 * resource and pass its root to bind. bind looks up each child by id in declaration order and
 * creates the binding only when all five are present. Otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.elements.FlexibleLayout;
import com.prirero.android.ui.views.ActionEditTextView;

import text.StringTable;

public final class FragmentConversationNavBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ActionEditTextView actionEditText;

   @NonNull
   public final FlexibleLayout buttonContainer;

   /**
    * The RecyclerView is only located here. Its adapter and layout manager are not set by this
    * class and must be attached by the caller.
    */
   @NonNull
   public final RecyclerView list;

   @NonNull
   public final Space marginSpacer;

   @NonNull
   public final LinearLayout toolbar;

   private FragmentConversationNavBinding(@NonNull ConstraintLayout rootView,
       @NonNull ActionEditTextView actionEditText, @NonNull FlexibleLayout buttonContainer,
       @NonNull RecyclerView list, @NonNull Space marginSpacer, @NonNull LinearLayout toolbar) {
     this.rootView = rootView;
     this.actionEditText = actionEditText;
     this.buttonContainer = buttonContainer;
     this.list = list;
     this.marginSpacer = marginSpacer;
     this.toolbar = toolbar;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the root has no container-supplied layout params and is not
     // attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflating with attach false returns the layout root itself, which bind requires. Attaching
     // is left to the addView call, which runs only when the caller asks for it.
     View root = inflater.inflate(R.layout.fragment_conversation_nav, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentConversationNavBinding bind(@NonNull View rootView) {
     // Each lookup records its id so that a missing view can be reported below.
     int id;
     // A break from any check lands after this block. Once the first null is found, no further
     // lookups run.
     missingId: {
       id = R.id.action_edit_text;
       ActionEditTextView actionEditText = ViewFinder.findViewByIdRecursive(R.id.action_edit_text, rootView);
       if (actionEditText == null) {
         break missingId;
       }

       id = R.id.button_container;
       FlexibleLayout buttonContainer = ViewFinder.findViewByIdRecursive(R.id.button_container, rootView);
       if (buttonContainer == null) {
         break missingId;
       }

       id = R.id.list;
       RecyclerView list = ViewFinder.findViewByIdRecursive(R.id.list, rootView);
       if (list == null) {
         break missingId;
       }

       // Typed as the androidx.legacy Space, so the view under marginSpacer in the layout must be
       // that class.
       id = R.id.marginSpacer;
       Space marginSpacer = ViewFinder.findViewByIdRecursive(R.id.marginSpacer, rootView);
       if (marginSpacer == null) {
         break missingId;
       }

       id = R.id.toolbar;
       LinearLayout toolbar = ViewFinder.findViewByIdRecursive(R.id.toolbar, rootView);
       if (toolbar == null) {
         break missingId;
       }

       // The root must be a ConstraintLayout; the cast throws ClassCastException for any other
       // root type.
       return new FragmentConversationNavBinding((ConstraintLayout) rootView, actionEditText,
           buttonContainer, list, marginSpacer, toolbar);
     }
     // Example: if action_edit_text, button_container and list are found but marginSpacer is not,
     // id is R.id.marginSpacer and its resource name ends the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException(StringTable.get(848).concat(missingId));
   }
}
