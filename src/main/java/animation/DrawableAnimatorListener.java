package animation;

import android.animation.ValueAnimator;

import app.search.ui.SearchResultHighlightDrawable;

/**
 * Animation updates for a search result highlight. Kind 2 is the selection pulse: the animated
 * value is how far the highlight grows outwards.
 */
public final class DrawableAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchResultHighlightDrawable owner;
    public final int kind;

    public DrawableAnimatorListener(SearchResultHighlightDrawable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (kind == 2) {
            owner.expansion = (Float) valueAnimator.getAnimatedValue();
            owner.invalidateSelf();
        }
    }
}
