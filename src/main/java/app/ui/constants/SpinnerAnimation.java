/*
 * Drives each spinner animation tick in one of two ways chosen by kind, writing trim, rotation and
 * arrow values into the shared SpinnerRing and redrawing after each write. Kind 0 moves from the
 * ring's previous values toward a finished state, while any other kind grows the arc and turns the
 * whole spinner.
 */
package app.ui.constants;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class SpinnerAnimation extends Animation {
    public final int kind;

    public SpinnerAnimation(SpinnerView spinnerView, SpinnerRing spinnerRing, int i) {
        this.kind = i;
        this.spinner = spinnerView;
        this.ring = spinnerRing;
    }

    public final SpinnerView spinner;
    public final SpinnerRing ring;

    @Override
    public final void applyTransformation(float m, Transformation t) {
        switch(this.kind) {
            case 0:
                {
                    // Finishing pass: collapses the arc and fades the arrow out.
                    float progress = (float)(Math.floor(this.ring.previousRotation / 0.8F) + 1.0);
                    float previousEnd = this.ring.previousEndTrim;
                    this.ring.endTrim = kotlin.reflect.jvm.internal.impl.builtins.a_2.a(this.ring.previousStartTrim, previousEnd, m, previousEnd);
                    this.ring.updateDrawing();
                    float previousRotation = this.ring.previousRotation;
                    // The rotation target computed above is the next whole number past
                    // previousRotation / 0.8; for example, 0.5 gives floor(0.625) + 1 = 1, and 1.7
                    // gives floor(2.125) + 1 = 3.
                    this.ring.rotation = kotlin.reflect.jvm.internal.impl.builtins.a_2.a(progress, previousRotation, m, previousRotation);
                    this.ring.updateDrawing();
                    float d = 1.0F - m;
                    // Writing and redrawing only on change skips needless redraws; at m = 0.25 the
                    // scale becomes 0.75, and it reaches 0 at the end.
                    if (d != this.ring.arrowScale) {
                        this.ring.arrowScale = d;
                        this.ring.updateDrawing();
                    }
                    return;
                }
            default:
                {
                    // 6.283185307179586 is 2π, so the stroke width is divided by the ring's
                    // circumference: with width 4 and radius 10 that is 4 / 62.83 ≈ 0.064, which
                    // toRadians turns into about 0.0011 to take off the 0.8 start sweep.
                    float minProgress = (float)Math.toRadians(this.ring.strokeWidth / (this.ring.ringRadius * 6.283185307179586));
                    float maxProgress = this.ring.previousStartTrim;
                    float previousEnd = this.ring.previousEndTrim;
                    float rndProgress = this.ring.previousRotation;
                    this.ring.startTrim = SpinnerView.startTrimInterpolator.getInterpolation(m) * (0.8F - minProgress) + maxProgress;
                    this.ring.updateDrawing();
                    this.ring.endTrim = SpinnerView.endTrimInterpolator.getInterpolation(m) * 0.8F + previousEnd;
                    this.ring.updateDrawing();
                    this.ring.rotation = 0.25F * m + rndProgress;
                    this.ring.updateDrawing();
                    SpinnerView sv = this.spinner;
                    // rotationSteps stays in 0 to 4, so the base angle is a multiple of 144 and m
                    // adds at most one more step; with 2 steps and m = 0.5 the result is 288 + 72
                    // = 360, and five steps make 720 degrees.
                    sv.rotation = sv.rotationSteps / 5.0F * 720.0F + m * 144.0F;
                    sv.invalidateSelf();
                    return;
                }
        }
    }
}
