package com.pspdfkit.ui;

import android.graphics.PointF;
import android.view.View;
import android.widget.PopupWindow;

import com.jnj.prirero.events.R;

public final class d2_2 implements View.OnLayoutChangeListener {
    public final f2_2 a;
    // Anchor point of the popup in view coordinates.
    public final PointF b;
    // Minimum distance to the container edges.
    public final int c;
    public final int d;
    public final int e;
    // Whether the popup was already re-shown once after a size change.
    public final boolean[] f;

    public d2_2(f2_2 presenter, PointF anchor, int edgePadding, int viewWidth, int viewHeight, boolean[] shown) {
        this.a = presenter;
        this.b = anchor;
        this.c = edgePadding;
        this.d = viewWidth;
        this.e = viewHeight;
        this.f = shown;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        f2_2 presenter = this.a;
        int width = right - left;
        int height = bottom - top;
        PointF anchor = this.b;
        int edgePadding = this.c;
        // Center the popup on the anchor while keeping it inside the container.
        int x = Math.max(edgePadding, Math.min((int) anchor.x - width / 2, this.d - edgePadding - width));
        int y = Math.max(edgePadding, Math.min((int) anchor.y - height / 2, this.e - edgePadding - height));
        PopupWindow popupWindow = presenter.c;
        popupWindow.update(x, y, -1, -1, true);
        popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        // An unchanged size needs only the position update; a size change dismisses and re-shows
        // the popup at the new spot.
        if (oldRight - oldLeft == width && oldBottom - oldTop == height) {
            return;
        }
        boolean[] shown = this.f;
        // Only the first re-show keeps its animation; later ones show without animating.
        if (shown[0]) {
            popupWindow.setAnimationStyle(0);
        }
        popupWindow.dismiss();
        popupWindow.showAtLocation(presenter.a.getView(), 0, x, y);
        shown[0] = true;
    }
}
