/*
 * Reacts to spinner animation events in one of two ways chosen by kind, copying the ring's current
 * trim and rotation into its previous values so the next cycle starts where this one stopped. Kind
 * 0 acts only when an animation ends and then starts the spinner's rotate animation. Any other
 * kind acts on start and repeat, and counts the spinner's rotation steps.
 */
package app.ui.constants;

import android.view.animation.Animation;

public final class SpinnerAnimationListener implements Animation.AnimationListener {
    public final int kind;

    public SpinnerAnimationListener(SpinnerView spinnerView, SpinnerRing spinnerRing, int i) {
        this.kind = i;
        this.spinner = spinnerView;
        this.ring = spinnerRing;
    }

    public final SpinnerView spinner;
    public final SpinnerRing ring;

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch(this.kind) {
            case 0:
                SpinnerRing r = this.ring;
                // The modulo wraps the color index; with three colors, index 2 goes back to 0.
                r.colorIndex = (r.colorIndex + 1) % this.ring.colors.length;
                this.ring.previousEndTrim = this.ring.endTrim;
                this.ring.previousStartTrim = this.ring.startTrim;
                this.ring.previousRotation = this.ring.rotation;
                if (this.ring.finishPending) {
                    this.ring.finishPending = false;
                    this.ring.updateDrawing();
                }
                this.spinner.imageView.startAnimation(this.spinner.rotateAnimation);
                return;
            default:
                return;
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
            case 0:
                return;
            default:
                this.ring.previousEndTrim = this.ring.endTrim;
                this.ring.previousStartTrim = this.ring.startTrim;
                this.ring.previousRotation = this.ring.rotation;
                this.ring.colorIndex = (this.ring.colorIndex + 1) % this.ring.colors.length;
                // endTrim is set to startTrim only after the copy above, so previousEndTrim still
                // holds the end of the arc just drawn.
                this.ring.endTrim = this.ring.startTrim;
                this.ring.updateDrawing();

                // Wrapping at 5 keeps rotationSteps in 0 to 4, the range SpinnerAnimation divides
                // by 5; a count of 4 goes back to 0.
                this.spinner.rotationSteps = (this.spinner.rotationSteps + 1.0F) % 5.0F;
        }

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                return;
            default:
                this.spinner.rotationSteps = 0.0F;
        }

    }

}
