/*
 * Image loading listener that tints a loaded drawable with a fixed color and installs it as a
 * swipe action icon. Kind 0 sets the right-swipe icon and any other kind sets the left-swipe icon.
 * The base class's completion logic runs before either.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;

import app.image.ImageLoadingListener;

public final class TintedDrawableLoadListener extends ImageLoadingListener {

    public final int kind;
    public final int tintColor;
    public final SwipeActionCallback target;

    /**
     * The parameter order differs from the field order: tint comes first and kind last.
     */
    public TintedDrawableLoadListener(int tint, SwipeActionCallback swipeActionCallback, int kind) {
        this.kind = kind;
        this.tintColor = tint;
        this.target = swipeActionCallback;
    }

    @Override
    public final void onLoadingComplete(Drawable drawable) {
        int kind = this.kind;
        int tint = this.tintColor;
        SwipeActionCallback swipeActionCallback = this.target;
        switch (kind) {
            case 0:
                super.onLoadingComplete(drawable);
                // A null drawable is not tinted but is still passed on, so the swipe icon is set
                // to null.
                if (drawable != null) {
                    drawable.setTint(tint);
                }
                swipeActionCallback.setSwipeRightIcon(drawable);
                return;
            default:
                super.onLoadingComplete(drawable);
                if (drawable != null) {
                    drawable.setTint(tint);
                }
                swipeActionCallback.setSwipeLeftIcon(drawable);
                return;
        }
    }
}
