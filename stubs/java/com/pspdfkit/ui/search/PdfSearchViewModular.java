package com.pspdfkit.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the PDF SDK (no registry here serves it): the search view (no search runs here); e tells
 * whether it is shown.
 */
public class PdfSearchViewModular extends FrameLayout {
    public boolean e;

    public PdfSearchViewModular(Context context) {
        super(context);
    }

    public void show() {
        e = true;
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        e = false;
        setVisibility(View.GONE);
    }
}
