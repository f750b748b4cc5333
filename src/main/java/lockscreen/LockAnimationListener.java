package lockscreen;

import android.view.animation.Animation;

/** Animation listener whose start and end steps are overridden as needed. */
public abstract class LockAnimationListener implements Animation.AnimationListener {
    public void onStart() {
    }

    public void onEnd() {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        onStart();
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        onEnd();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
