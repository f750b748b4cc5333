/*
 * An animation listener that toggles a ShowLockFragment's OK button around an animation, in two
 * modes chosen by classId. Mode 0 hides the button when the animation starts and calls scaleUpFab
 * when it ends. Any other id shows the button at start and does nothing at end.
 */
package app.lock.view;

import android.view.View;
import android.view.animation.Animation;

import com.prirero.android.lock.event.show.ShowLockFragment;

public final class LockAnimationListener implements Animation.AnimationListener {

    public final int classId;
    public final ShowLockFragment fragment;

    public LockAnimationListener(ShowLockFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.classId) {
            case 0:
                this.fragment.scaleUpFab();
                return;
            default:
                return;
        }
    }

    /**
     * Repeats need no handling in either mode.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.classId) {
            case 0:
                // GONE removes the button from layout as well as hiding it.
                this.fragment.okButton.setVisibility(View.GONE);
                return;
            default:
                this.fragment.okButton.setVisibility(View.VISIBLE);
                return;
        }
    }
}
