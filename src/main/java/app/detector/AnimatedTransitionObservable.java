/*
 * Wraps a timed value animation of a MenuBarContainer as a reactive source for io.reactivex. The
 * constructor captures the view, the start and end values and the interpolator. Each subscribe
 * call builds a new animator from those fields and hands the subscriber's emitter to the
 * animation's end action.
 */
package app.detector;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import anim.AccessibilityAnimator;
import anim.AccessibilityUtils;
import io.reactivex.b_2;
import io.reactivex.d_2;
import task.RefreshRunnable;
import app.ui.annotation.MenuBarContainer;

public final class AnimatedTransitionObservable implements d_2 {
    public long durationMs;
    public Object interpolator;
    public int fromValue;
    public Object view;
    public int toValue;

    public AnimatedTransitionObservable(MenuBarContainer view, int fromValue, int toValue, DecelerateInterpolator interpolator) {
        new LinearInterpolator();
        this.view = view;
        this.fromValue = fromValue;
        this.toValue = toValue;
        // Duration is not a constructor parameter: every instance starts at 150 ms, and callers
        // can reassign the public field before subscribing.
        this.durationMs = 150L;
        this.interpolator = interpolator;
    }

    @Override
    public final void subscribe(b_2 emitter) {
        // The fields are typed Object, so this cast and the interpolator cast throw
        // ClassCastException if a caller stored another type in them.
        AccessibilityAnimator accessibilityAnimator = AccessibilityUtils.createAnimator((MenuBarContainer) view);
        accessibilityAnimator.fromValue(fromValue);
        accessibilityAnimator.toValue(toValue);
        accessibilityAnimator.durationMs(durationMs);
        accessibilityAnimator.interpolator((Interpolator) interpolator);
        // The emitter goes into the end action, so it is only reached once the animation finishes.
        RefreshRunnable refreshRunnable = new RefreshRunnable(emitter, 29);
        accessibilityAnimator.setEndAction(refreshRunnable);
    }
}
