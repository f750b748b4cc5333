package app.ui.util;

import android.view.ViewTreeObserver;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.ui.thumbnail.b_2;

/**
 * Runs once: on the next global layout it unregisters itself and then updates the thumbnail view
 * with the given configuration.
 */
public final class ThumbnailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final b_2 thumbnailGrid;
    public final PdfConfiguration configuration;


    /**
     * Register on the grid's own ViewTreeObserver, since that is the observer it is removed from.
     */
    public ThumbnailLayoutListener(b_2 thumbnailGrid, PdfConfiguration configuration) {
        this.thumbnailGrid = thumbnailGrid;
        this.configuration = configuration;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregister before updating, so a layout pass caused by the update does not run this
        // listener again.
        thumbnailGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        thumbnailGrid.b();
        thumbnailGrid.c(configuration);
    }

}
