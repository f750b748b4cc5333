/*
 * Binds the fragment_conversation_details_nav layout, a ScrollView with the conversation's rename
 * and add-participant fields, a leave button, member count and label, a participants container and
 * two dividers. The inflate overloads produce the view tree and feed its root to bind. bind
 * resolves eight children by id, one after another, and either builds the binding from all of them
 * or throws a NullPointerException naming the first id it could not find. Callers read the public
 * final fields afterwards; the root is reached through getRoot().
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.views.PrireRoButton;
import com.prirero.android.ui.views.PrireRoEditText;

import text.StringTable;

public final class FragmentConversationDetailsNavBinding {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final PrireRoEditText addParticipant;

   /**
    * Typed as plain View, so any view class under div_1 satisfies the binding; only its presence
    * is checked.
    */
   @NonNull
   public final View div1;

   @NonNull
   public final View div2;

   @NonNull
   public final PrireRoButton leave;

   @NonNull
   public final TextView membersCount;

   @NonNull
   public final TextView membersLabel;

   /**
    * Only the container itself is bound. Any rows inside it are not fields of this class and must
    * be managed through the LinearLayout.
    */
   @NonNull
   public final LinearLayout participantsContainer;

   @NonNull
   public final PrireRoEditText rename;

   private FragmentConversationDetailsNavBinding(@NonNull ScrollView rootView,
       @NonNull PrireRoEditText addParticipant, @NonNull View div1, @NonNull View div2,
       @NonNull PrireRoButton leave, @NonNull TextView membersCount, @NonNull TextView membersLabel,
       @NonNull LinearLayout participantsContainer, @NonNull PrireRoEditText rename) {
     this.rootView = rootView;
     this.addParticipant = addParticipant;
     this.div1 = div1;
     this.div2 = div2;
     this.leave = leave;
     this.membersCount = membersCount;
     this.membersLabel = membersLabel;
     this.participantsContainer = participantsContainer;
     this.rename = rename;
   }

   @NonNull
   public ScrollView getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater) {
     // Convenience form with no parent. The returned root is detached and has no layout params
     // from a container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentConversationDetailsNavBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attach stays false so the call returns the layout root; the parent only supplies layout
     // params. The addView below performs the attachment when the flag is set.
     View root = inflater.inflate(R.layout.fragment_conversation_details_nav, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentConversationDetailsNavBinding bind(@NonNull View rootView) {
     // Each lookup records its id so that a missing view can be reported below.
     int id;
     // Every lookup that fails jumps past the return to the error code. The lookup order therefore
     // decides which id is reported when several views are missing.
     missingId: {
       id = R.id.addParticipant;
       PrireRoEditText addParticipant = ViewFinder.findViewByIdRecursive(R.id.addParticipant, rootView);
       if (addParticipant == null) {
         break missingId;
       }

       id = R.id.div_1;
       View div1 = ViewFinder.findViewByIdRecursive(R.id.div_1, rootView);
       if (div1 == null) {
         break missingId;
       }

       id = R.id.div_2;
       View div2 = ViewFinder.findViewByIdRecursive(R.id.div_2, rootView);
       if (div2 == null) {
         break missingId;
       }

       id = R.id.leave;
       PrireRoButton leave = ViewFinder.findViewByIdRecursive(R.id.leave, rootView);
       if (leave == null) {
         break missingId;
       }

       id = R.id.membersCount;
       TextView membersCount = ViewFinder.findViewByIdRecursive(R.id.membersCount, rootView);
       if (membersCount == null) {
         break missingId;
       }

       id = R.id.membersLabel;
       TextView membersLabel = ViewFinder.findViewByIdRecursive(R.id.membersLabel, rootView);
       if (membersLabel == null) {
         break missingId;
       }

       // The container must be found under this id as a LinearLayout; a view of another class
       // under the same id cannot be held in this field.
       id = R.id.participantsContainer;
       LinearLayout participantsContainer = ViewFinder.findViewByIdRecursive(R.id.participantsContainer, rootView);
       if (participantsContainer == null) {
         break missingId;
       }

       id = R.id.rename;
       PrireRoEditText rename = ViewFinder.findViewByIdRecursive(R.id.rename, rootView);
       if (rename == null) {
         break missingId;
       }

       // The ScrollView cast requires the inflated root to be a ScrollView; any other root throws
       // ClassCastException once all lookups have passed.
       return new FragmentConversationDetailsNavBinding((ScrollView) rootView, addParticipant, div1,
           div2, leave, membersCount, membersLabel, participantsContainer, rename);
     }
     // Example: if addParticipant, div_1 and div_2 are found but leave is not, id is R.id.leave,
     // and its full resource name is appended to the StringTable entry to form the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException(StringTable.get(2716).concat(missingId));
   }
}
