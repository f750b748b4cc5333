package app.lock.set;

import android.view.animation.Animation;

import com.prirero.android.lock.app.set.SetLockFragment;

public final class LockSlideAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final SetLockFragment fragment;
    public final LockExitAction state;

    public LockSlideAnimationListener(SetLockFragment fragment, LockExitAction exitAction, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.state = exitAction;
    }

    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0:
                this.fragment.blink.setVisibility(8);
                // state must be a LockSetupState; any other LockExitAction throws
                // ClassCastException here.
                LockSetupState setupState = (LockSetupState) this.state;
                // Inner mode picks the exit: 0 calls finishDismiss, anything else finishSlideOut,
                // both with the stored activity and onDismiss.
                switch (setupState.mode) {
                    case 0:
                        SetLockFragment.finishDismiss(setupState.fragment, setupState.activity, setupState.onDismiss);
                        return;
                    default:
                        SetLockFragment.finishSlideOut(setupState.fragment, setupState.activity, setupState.onDismiss);
                        return;
                }
            default:
                // Other modes hide top, bottom and circle (8 is View.GONE) before the exit step
                // runs.
                this.fragment.top.setVisibility(8);
                this.fragment.bottom.setVisibility(8);
                this.fragment.circle.setVisibility(8);
                LockSetupState setupState2 = (LockSetupState) this.state;
                switch (setupState2.mode) {
                    case 0:
                        SetLockFragment.finishDismiss(setupState2.fragment, setupState2.activity, setupState2.onDismiss);
                        return;
                    default:
                        SetLockFragment.finishSlideOut(setupState2.fragment, setupState2.activity, setupState2.onDismiss);
                        return;
                }
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0:
                return;
            default:
                // Starting this animation also starts the circle and bottom slide-outs, so they
                // begin together.
                this.fragment.slideOutLockCircle();
                this.fragment.slideOutBottom();
                return;
        }
    }
}
