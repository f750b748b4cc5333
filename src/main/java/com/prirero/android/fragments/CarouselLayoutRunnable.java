/*
 * Sizes the parent of a carousel page's image view to the image's measured width and height, then
 * pushes the caption down when caption text is present. It reads measured sizes, so it must run
 * after the image view has been laid out; before that getWidth and getHeight return 0.
 */
package com.prirero.android.fragments;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class CarouselLayoutRunnable implements Runnable {
   public final ImageLoadCallback pageHolder;

   public CarouselLayoutRunnable(ImageLoadCallback pageHolder) {
      this.pageHolder = pageHolder;
   }

   @Override
   public final void run() {
      ((View) ((CarouselPageFragment) pageHolder.target).imageView.getParent()).getLayoutParams().width = ((CarouselPageFragment) pageHolder.target).imageView.getWidth();
      ((View) ((CarouselPageFragment) pageHolder.target).imageView.getParent()).getLayoutParams().height = ((CarouselPageFragment) pageHolder.target).imageView
         .getHeight();
      if (!TextUtils.isEmpty(((CarouselPageFragment) pageHolder.target).imageCaptionGolden)) {
         ViewGroup.MarginLayoutParams layoutParams =
            (RelativeLayout.LayoutParams) ((CarouselPageFragment) pageHolder.target).captionGolden.getLayoutParams();
         // The top margin is 62% of the image height, truncated to an int: a 500 px image gives a
         // 310 px margin.
         layoutParams.setMargins(0, (int) ((double) ((CarouselPageFragment) pageHolder.target).imageView.getHeight() * 0.62), 0, 0);
         ((CarouselPageFragment) pageHolder.target).captionGolden.setLayoutParams(layoutParams);
      }
   }
}
