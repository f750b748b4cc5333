/*
 * Binds the views of the fragment_carousel_page layout into one object: a LinearLayout root, three
 * caption TextViews, a DynamicImageView and a title TextView. Either inflate overload turns the
 * layout resource into a view tree and passes its root to bind. bind looks up each child by id
 * under that root and hands the results to the private constructor. If a child is missing, bind
 * throws a NullPointerException that names the missing id, so callers get either a fully filled
 * binding or an exception.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import views.ViewFinder;

import com.jnj.prirero.events.R;
import com.prirero.android.ui.views.DynamicImageView;

import text.StringTable;

public final class FragmentCarouselPageBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView captionBottom;

   @NonNull
   public final TextView captionGolden;

   @NonNull
   public final TextView captionTop;

   @NonNull
   public final DynamicImageView image;

   @NonNull
   public final TextView title;

   private FragmentCarouselPageBinding(@NonNull LinearLayout rootView,
       @NonNull TextView captionBottom, @NonNull TextView captionGolden,
       @NonNull TextView captionTop, @NonNull DynamicImageView image, @NonNull TextView title) {
     this.rootView = rootView;
     this.captionBottom = captionBottom;
     this.captionGolden = captionGolden;
     this.captionTop = captionTop;
     this.image = image;
     this.title = title;
   }

   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the inflated root gets no layout params from a container and is attached
     // nowhere, so the caller must add getRoot() to a view hierarchy itself.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is passed only so the inflater can build layout params for the root. Attach is
     // false because inflating with attach true would return the parent rather than the layout
     // root, and bind needs the layout root; the addView below does the attaching instead.
     View root = inflater.inflate(R.layout.fragment_carousel_page, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FragmentCarouselPageBinding bind(@NonNull View rootView) {
     // Each lookup records its id so that a missing view can be reported below.
     int id;
     // Any failed lookup breaks out to the error code after this block. Only a run in which every
     // lookup succeeds reaches the return inside it.
     missingId: {
       id = R.id.caption_bottom;
       TextView captionBottom = ViewFinder.findViewByIdRecursive(R.id.caption_bottom, rootView);
       if (captionBottom == null) {
         break missingId;
       }

       id = R.id.caption_golden;
       TextView captionGolden = ViewFinder.findViewByIdRecursive(R.id.caption_golden, rootView);
       if (captionGolden == null) {
         break missingId;
       }

       id = R.id.caption_top;
       TextView captionTop = ViewFinder.findViewByIdRecursive(R.id.caption_top, rootView);
       if (captionTop == null) {
         break missingId;
       }

       // The image and title ids come from the com.datadog.android.R class rather than this app's
       // R class, so these lookups and any error message for them use that class's ids.
       id = com.datadog.android.R.id.image;
       DynamicImageView image = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.image, rootView);
       if (image == null) {
         break missingId;
       }

       id = com.datadog.android.R.id.title;
       TextView title = ViewFinder.findViewByIdRecursive(com.datadog.android.R.id.title, rootView);
       if (title == null) {
         break missingId;
       }

       // The cast means bind accepts only a view tree whose root is a LinearLayout; any other root
       // type throws ClassCastException, and it does so only after all five lookups have
       // succeeded.
       return new FragmentCarouselPageBinding((LinearLayout) rootView, captionBottom, captionGolden,
           captionTop, image, title);
     }
     // Reached only through a break, when id holds the first id in lookup order that was not
     // found. Example: caption_bottom is found but caption_golden is not, so id is
     // R.id.caption_golden and its full resource name is appended to the StringTable entry in the
     // exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException(StringTable.get(1551).concat(missingId));
   }
}
