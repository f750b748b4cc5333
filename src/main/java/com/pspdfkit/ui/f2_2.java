/*
 * Shows a popup toolbar over a PdfFragment at a point on a page. The constructor wraps an hk_2
 * toolbar in a wrap-content PopupWindow and routes its clicks back through e2_2. d maps the page
 * point to view coordinates with the coordinator's page matrix and shows the window there; a d2_2
 * layout listener then recentres the window once the toolbar's real size is known. c hands a
 * clicked item to p7_2 together with the current selection e, and a dismisses the window.
 */
package com.pspdfkit.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.jnj.prirero.events.R;
import com.pspdfkit.internal.du;
import com.pspdfkit.internal.hk_2;
import com.pspdfkit.internal.kj_2;
import com.pspdfkit.internal.p7_2;
import com.pspdfkit.internal.qb_2;
import com.pspdfkit.internal.wp_2;

import textselection.ToolbarItemEvent;

public class f2_2 {
    /**
     * Last page point passed to d, stored before the window is shown.
     */
    public float g = 0.0f;
    public float h = 0.0f;
    public final PdfFragment a;
    public final Matrix d = new Matrix();
    /**
     * Page index of the most recent d call that got past the showing check.
     */
    public int i;
    public final hk_2 b;
    public final PopupWindow c;
    /**
     * Current selection used when handling items; while it is null, c returns false.
     */
    public du e;
    /**
     * Layout listener currently attached to the toolbar. It is kept so d can detach it before
     * attaching a new one, which leaves a single repositioning listener at a time.
     */
    public d2_2 f;

    public f2_2(PdfFragment pdfFragment) {
        this.a = pdfFragment;
        hk_2 toolbar = new hk_2(pdfFragment.getContext());
        this.b = toolbar;
        toolbar.setId(b());
        toolbar.setOnPopupToolbarViewItemClickedListener(new e2_2(this));
        PopupWindow popupWindow = new PopupWindow(toolbar, -2, -2);
        this.c = popupWindow;
        popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        popupWindow.setElevation(20.0f);
    }

    public void a() {
        this.c.dismiss();
    }

    public int b() {
        return R.id.pspdf__popup_toolbar;
    }

    public boolean c(ToolbarItemEvent toolbarItemEvent) {
        du selection = this.e;
        return selection != null && p7_2.b(selection.a, selection.b, selection.c, selection.d, selection.e, toolbarItemEvent);
    }

    public final void d(int pageIndex, float x, float y) {
        PopupWindow popupWindow = this.c;
        // A popup that is already showing is never moved; later calls return before the stored
        // point is updated.
        if (popupWindow.isShowing()) {
            return;
        }
        this.i = pageIndex;
        this.g = x;
        this.h = y;
        PdfFragment pdfFragment = this.a;
        kj_2 viewCoordinator = pdfFragment.getInternal().getViewCoordinator();
        // Loads this page's transform into matrix d so that wp_2.a can map the point below.
        viewCoordinator.a(pageIndex, this.d);
        // Convert the page point into view coordinates.
        PointF pagePoint = new PointF(x, y);
        PointF viewPoint = new PointF();
        wp_2.a(pagePoint, viewPoint, this.d);
        View view = pdfFragment.getView();
        // Without an attached view there is nothing to anchor the window to, so nothing is shown,
        // though the page index and point are already stored.
        if (view == null) {
            return;
        }
        int edgePadding = (int) pdfFragment.getContext().getResources().getDimension(R.dimen.pspdf__popup_toolbar_edge_padding);
        int width = view.getWidth();
        int height = view.getHeight();
        // Single-element array shared with the listener, which records in it that the window has
        // been re-shown after a size change.
        boolean[] shown = new boolean[1];
        d2_2 layoutListener = this.f;
        hk_2 toolbar = this.b;
        if (layoutListener != null) {
            toolbar.removeOnLayoutChangeListener(layoutListener);
        }
        this.f = new d2_2(this, viewPoint, edgePadding, width, height, shown);
        toolbar.addOnLayoutChangeListener(this.f);
        FragmentActivity activity = pdfFragment.getActivity();
        // In immersive mode, rect.top from qb_2.a is subtracted from the anchor. For example, a
        // point at y = 300 with a top of 60 is shown at 240.
        if ((activity instanceof s_2) && ((s_2) activity).getConfiguration().isImmersiveMode()) {
            Rect rect = qb_2.a(pdfFragment.getActivity());
            viewPoint.y -= (float) rect.top;
        }
        popupWindow.setAnimationStyle(R.style.PSPDFKit_Animation);
        // Gravity 0 places the window's corner at the anchor point; the layout listener later
        // recentres it on that point.
        popupWindow.showAtLocation(pdfFragment.getView(), 0, (int) viewPoint.x, (int) viewPoint.y);
    }
}
