/*
 * Animation listener that hides parts of SetLockFragment and then calls the SlideOutCallback. Mode
 * 0 does nothing at start and hides blink at the end. Any other mode starts the slide-out of the
 * lock circle and the bottom when the animation starts, then hides top, bottom and circle when it
 * ends.
 */
package app.lock.set;

import android.view.View;
import android.view.animation.Animation;

import com.prirero.android.lock.app.set.SetLockFragment;

import lockset.SlideOutCallback;

public final class LockSlideAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final SetLockFragment fragment;
    public final SlideOutCallback state;

    public LockSlideAnimationListener(SetLockFragment fragment, SlideOutCallback exitAction, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.state = exitAction;
    }

    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                this.fragment.blink.setVisibility(View.GONE);
                // The callback runs only after blink is hidden, so whatever it starts sees the
                // view already gone.
                this.state.onSlideOut();
                return;
            default:
                this.fragment.top.setVisibility(View.GONE);
                this.fragment.bottom.setVisibility(View.GONE);
                this.fragment.circle.setVisibility(View.GONE);
                // The three views are hidden before the callback, matching the order used in mode
                // 0.
                this.state.onSlideOut();
                return;
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            default:
                this.fragment.slideOutLockCircle();
                this.fragment.slideOutBottom();
                return;
        }
    }
}
