package app.share;

import android.graphics.RectF;

import com.pspdfkit.annotations.Annotation;

import java.util.List;

/**
 * Stand-in for the PDF SDK (no registry here serves it): one hit of a text search, its page, the
 * text block it covers (its rectangles on the page) and the annotation it was found in, if any.
 */
public final class SearchResult {
    public final int pageIndex;
    public final TextBlock textBlock;
    public final Annotation annotation;

    public SearchResult(int pageIndex, TextBlock textBlock, Annotation annotation) {
        this.pageIndex = pageIndex;
        this.textBlock = textBlock;
        this.annotation = annotation;
    }

    /** The found text and its rectangles in page coordinates. */
    public static final class TextBlock {
        public final String text;
        public final List<RectF> pageRects;

        public TextBlock(String text, List<RectF> pageRects) {
            this.text = text;
            this.pageRects = pageRects;
        }
    }
}
