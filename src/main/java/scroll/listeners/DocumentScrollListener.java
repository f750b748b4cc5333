package scroll.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.listeners.scrolling.ScrollState;
import com.pspdfkit.ui.PdfFragment;

/**
 * Classes implementing this interface may be notified of document scroll events.
 *
 * @see ScrollState
 */
public interface DocumentScrollListener {

    /**
     * Triggered when the document is scrolled.
     *
     * @param pdfFragment The PdfFragment managing this document view.
     * @param drawX     Horizontal scroll position of the document view.
     * @param drawY     Vertical scroll position of the document view.
     * @param oldDrawX  Previous horizontal scroll position of the document view.
     * @param oldDrawY  Previous vertical scroll position of the document view.
     * @param dx        Horizontal distance scrolled since the last scroll event.
     * @param dy        Vertical distance scrolled since the last scroll event.
     */
    void onDocumentScrolled(@NonNull PdfFragment pdfFragment, int drawX, int drawY, int oldDrawX, int oldDrawY, int dx, int dy);

    /**
     * Triggered when the scroll state changes.
     *
     * @param pdfFragment The PdfFragment managing the document view.
     * @param scrollState The new state of the scroller.
     * @see ScrollState
     */
    void onScrollStateChanged(@NonNull PdfFragment pdfFragment, @NonNull ScrollState scrollState);
}
