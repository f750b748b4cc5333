/*
 * Slides a form editing bar's content view up from one view-height below to its place over 250 ms,
 * starting just before the next draw.
 */
package forms;

import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.ui.forms.FormEditingBar;

import views.AccessibilityUtils;
import views.ViewAnimation;

public final class EditingBarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FormEditingBar bar;

    public EditingBarPreDrawListener(FormEditingBar bar) {
        this.bar = bar;
    }

    @Override
    public final boolean onPreDraw() {
        // The listener removes itself first so the animation starts only once. Returning true lets
        // this frame draw.
        bar.getViewTreeObserver().removeOnPreDrawListener(this);
        bar.b.setTranslationY(bar.b.getMeasuredHeight());
        ViewAnimation animation = AccessibilityUtils.animate(bar.b);
        animation.translationY(0.0F);
        animation.setDuration(250L);
        animation.setInterpolator(new DecelerateInterpolator());
        return true;
    }
}
