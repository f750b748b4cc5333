/*
 * Tints a loaded drawable and sets it on a ListSwipeCallback as the left icon for kind 0, or as
 * the right icon for any other kind.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;

import app.image.ImageLoadingListener;

public final class TintedImageLoadingListener extends ImageLoadingListener {
   public final int kind;
   public final int tintColor;
   public final ListSwipeCallback callback;

   public TintedImageLoadingListener(int tintColor, ListSwipeCallback callback, int kind) {
      this.kind = kind;
      this.tintColor = tintColor;
      this.callback = callback;
   }

   @Override
   public final void onLoadingComplete(Drawable drawable) {
      int kind = this.kind;
      int tintColor = this.tintColor;
      ListSwipeCallback callback = this.callback;
      switch(kind) {
         case 0:
            // The base listener runs first, before tinting or setting the icon.
            super.onLoadingComplete(drawable);
            // A null drawable is not tinted, but it is still passed to the callback below, so the
            // icon is set to null.
            if (drawable != null) {
               drawable.setTint(tintColor);
            }

            callback.setLeftIcon(drawable);
            break;
         default:
            super.onLoadingComplete(drawable);
            if (drawable != null) {
               drawable.setTint(tintColor);
            }

            callback.setRightIcon(drawable);
      }

   }
}
