/*
 * Applies the accelerate-decelerate curve to one half of the animation: mode 0 to the second half
 * and every other mode to the first.
 */
package app.ui.constants;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class SplitInterpolator extends AccelerateDecelerateInterpolator {
    public int mode;

    public SplitInterpolator(int i) {
        this.mode = i;
    }

    // Any mode other than 1 falls back to mode 0.
    public SplitInterpolator(int mode, int ignored) {
        this(mode != 1 ? 0 : 1);
    }

    @Override
    public final float getInterpolation(float m) {
        switch (this.mode) {
          case 0:
              // Inputs up to 0.5 clamp to 0; m = 0.75 maps to 0.5, which the curve returns as 0.5.
              return super.getInterpolation(Math.max(0.0F, (m - 0.5F) * 2.0F));
          default:
              // m = 0.75 gives min(1, 1.5) = 1, so the curve has already reached its end.
              return super.getInterpolation(Math.min(1.0F, m * 2.0F));
        }
    }

}
