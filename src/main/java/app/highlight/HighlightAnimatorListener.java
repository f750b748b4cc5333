/*
 * Relays animator updates into an AnimatedHighlightDrawable. Kind 0 copies the animated float into
 * expansion, and any other kind copies the animated int into the alpha of both shared paints. Each
 * update then invalidates the drawable so it is redrawn.
 */
package app.highlight;

import android.animation.ValueAnimator;

public final class HighlightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final AnimatedHighlightDrawable owner;

    public HighlightAnimatorListener(AnimatedHighlightDrawable owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedHighlightDrawable highlight = owner;
        switch (kind) {
            case 0:
                // Pulse: grows the highlight outwards.
                highlight.expansion = (Float) valueAnimator.getAnimatedValue();
                highlight.invalidateSelf();
                return;
            default:
                // Fade-out of the shared paints.
                int alpha = (Integer) valueAnimator.getAnimatedValue();
                AnimatedHighlightDrawable.strokePaint.setAlpha(alpha);
                AnimatedHighlightDrawable.fillPaint.setAlpha(alpha);
                highlight.invalidateSelf();
                return;
        }
    }
}
