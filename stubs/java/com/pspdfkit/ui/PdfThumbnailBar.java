package com.pspdfkit.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the PDF SDK (no registry here serves it): the bar of page thumbnails (no thumbnails drawn). */
public class PdfThumbnailBar extends FrameLayout {
    public static int e;

    public interface OnPageChangedListener {
        void onPageChanged(PdfThumbnailBar bar, int pageIndex);
    }

    private OnPageChangedListener onPageChangedListener;

    public PdfThumbnailBar(Context context) {
        super(context);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
    }
}
