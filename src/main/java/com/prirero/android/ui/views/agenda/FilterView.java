package com.prirero.android.ui.views.agenda;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A tag of the agenda filters: an outlined pill in the default text colour when unchecked, filled
 * with its colour and drawn in the selected text colour when checked. The change animates.
 */
public class FilterView extends AppCompatTextView {
    private static final long ANIMATION_MS = 200;
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final GradientDrawable background = new GradientDrawable();
    private int defaultTextColor = Color.GRAY;
    private int selectedTextColor = Color.WHITE;
    private int color = Color.GRAY;
    private boolean checked;

    public FilterView(Context context) {
        super(context);
        int padding = dp(12);
        setPadding(padding, dp(6), padding, dp(6));
        setGravity(Gravity.CENTER);
        background.setCornerRadius(dp(16));
        setBackground(background);
        applyState(checked ? 1f : 0f);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setDefaultTextColor(int color) {
        defaultTextColor = color;
        applyState(checked ? 1f : 0f);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        applyState(checked ? 1f : 0f);
    }

    /** The fill and outline colour of the tag. */
    public void setColor(int color) {
        this.color = color;
        applyState(checked ? 1f : 0f);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Animates to the given state and runs onEnd, when given, once the animation is over. A tag
     * already in that state is only redrawn.
     */
    public void animateCheckedAndInvoke(boolean checked, Runnable onEnd) {
        if (this.checked == checked) {
            applyState(checked ? 1f : 0f);
            if (onEnd != null) onEnd.run();
            return;
        }
        this.checked = checked;
        ValueAnimator animator = ValueAnimator.ofFloat(checked ? 0f : 1f, checked ? 1f : 0f);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> applyState((Float) a.getAnimatedValue()));
        if (onEnd != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    onEnd.run();
                }
            });
        }
        animator.start();
    }

    /** Draws the tag between unchecked (0) and checked (1). */
    private void applyState(float fraction) {
        int transparent = color & 0x00FFFFFF;
        background.setColor((Integer) EVALUATOR.evaluate(fraction, transparent, color));
        background.setStroke(dp(1), color);
        setTextColor((Integer) EVALUATOR.evaluate(fraction, defaultTextColor, selectedTextColor));
    }
}
