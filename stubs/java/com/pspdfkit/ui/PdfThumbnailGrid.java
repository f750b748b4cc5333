package com.pspdfkit.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the PDF SDK (no registry here serves it): the grid of page thumbnails (no thumbnails drawn);
 * k tells whether it is shown.
 */
public class PdfThumbnailGrid extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(PdfThumbnailGrid grid, int pageIndex);
    }

    public boolean k;
    private OnPageClickListener onPageClickListener;

    public PdfThumbnailGrid(Context context) {
        super(context);
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
    }

    public void show() {
        k = true;
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        k = false;
        setVisibility(View.INVISIBLE);
    }
}
