/*
 * Drives parts of SetLockFragment from the start and end of an animation, with mode choosing the
 * behaviour. Mode 0 slides in the lock circle and the bottom when the animation starts. Mode 1
 * keeps the fragment's isSpinning flag true for exactly the span of the animation. Any other mode
 * hides blink when the animation ends.
 */
package app.lock.set;

import android.view.View;
import android.view.animation.Animation;

import com.prirero.android.lock.app.set.SetLockFragment;

public final class LockCircleAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final SetLockFragment fragment;

    public LockCircleAnimationListener(SetLockFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    public final void onAnimationEnd(Animation animation) {
        int i = this.mode;
        SetLockFragment fragment = this.fragment;
        switch (i) {
            case 0:
                break;
            case 1:
                // Clearing the flag at the end pairs with setting it in onAnimationStart.
                fragment.isSpinning = false;
                break;
            default:
                fragment.blink.setVisibility(View.GONE);
                return;
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        int i = this.mode;
        SetLockFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.slideInLockCircle();
                fragment.slideInBottom();
                return;
            case 1:
                fragment.isSpinning = true;
                return;
            default:
        }
    }
}
