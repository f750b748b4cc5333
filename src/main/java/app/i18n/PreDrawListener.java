/*
 * One-shot pre-draw hook that reads a view's height once layout has measured it. It then
 * unregisters itself and reports the height to the callback. Returning false cancels that frame's
 * draw.
 */
package app.i18n;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final HeightCallback callback;

    public PreDrawListener(View view, HeightCallback heightCallback) {
        this.view = view;
        this.callback = heightCallback;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        int height = view.getHeight();
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.callback.onHeight(height);
        return false;
    }
}
