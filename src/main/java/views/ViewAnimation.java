/*
 * Lets the property-animation calls be chained: each setter hands its value straight to the
 * wrapped ViewPropertyAnimator and returns this same wrapper, so several settings can be written
 * in one expression.
 */
package views;

import android.animation.TimeInterpolator;
import android.view.ViewPropertyAnimator;

/** An animation of a view's properties; it starts on the next frame. */
public final class ViewAnimation {
    /**
     * Each setter only passes its value through; nothing here starts the animation.
     */
    private final ViewPropertyAnimator animator;

    public ViewAnimation(ViewPropertyAnimator animator) {
        this.animator = animator;
    }

    public ViewAnimation translationY(float value) {
        animator.translationY(value);
        return this;
    }

    public ViewAnimation setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewAnimation setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }
}
