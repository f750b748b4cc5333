package text2;

import android.graphics.RectF;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.lf_2;

import annotations.Annotation;

import text.StringTable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A structure describing a block of text as it is contained in a document.
 */
public final class TextBlock implements Comparable {

    /**
     * Create a {@link TextBlock} from a PDF document and linear range of text.
     *
     * @param document The document to extract the text block from.
     * @param pageIndex The (zero based) index of the page to take the text from.
     * @param range the range of text in the page text that is part of the TextBlock
     * @return A TextBlock based on the passed in parameters
     */
    public static TextBlock fromDocument(ld_2 document, int pageIndex, Range range) {
        ik_2.a(document, "document");
        ik_2.a(range, "range");
        // Pages are zero based, so an index equal to the page count is already out of range.
        if (pageIndex >= document.getPageCount()) {
            throw new IllegalArgumentException(String.format(Locale.getDefault(), "pageIndex %d exceeds document page count of %d.",
                    pageIndex, document.getPageCount()));
        }

        // Rects and text are read for the same start and length, so they cover the same span of
        // page text.
        List<RectF> rects = document.getPageTextRects(pageIndex, range.getStartPosition(), range.getLength(), true);
        String text = document.getPageText(pageIndex, range.getStartPosition(), range.getLength());

        // Blocks built this way have no layout, so they order by range start unless the other
        // block has one.
        return new TextBlock(text, pageIndex, range, rects, null);
    }

    /** The text of the block. */
    public final String text;
    /** (Zero based) index of the page that the {@link TextBlock} belongs to. */
    public final int pageIndex;
    /** The range of the text from the page text */
    public final Range range;
    /**
     * Rectangles in page coordinates that cover the text of the block. Never empty.
     */
    public final List pageRects;
    /** Optional layout information; can be {@code null}. */
    public final Annotation layout;


    /**
     * Create a {@link TextBlock} from a piece of text and the list of rects in page coordinates.
     *
     * @param text The text of the block
     * @param pageIndex (Zero based) index of the page that the {@link TextBlock} belongs to.
     * @param range the range of the text from the page text that is contained in the TextBlock
     * @param pageRects The rects in page coordinates, that surround the text in the block
     * @param layout An optional {@link Annotation} with layout information. Can be {@code null}.
     */
    public TextBlock(String text, int pageIndex, Range range,
                     List pageRects, Annotation layout) {
        // An empty list is rejected to keep the "never empty" rule that comparePosition relies on
        // when it computes bounds from pageRects.
        if (pageRects.size() == 0) {
            throw new IllegalArgumentException(StringTable.get(7253));
        }

        this.text = text;
        this.pageIndex = pageIndex;
        this.range = range;
        // Read-only view: callers cannot modify it through this field, but later changes to the
        // passed list still show through.
        this.pageRects = Collections.unmodifiableList(pageRects);
        this.layout = layout;
    }

    // Comparable Methods
    public final int comparePosition(final TextBlock o) {
        // Page order wins over everything else; page 2 against page 5 gives -3.
        if (o.pageIndex != pageIndex) {
            return this.pageIndex - o.pageIndex;
        }

        // If either of the text blocks has a layout, compare their bounds on the page;
        // otherwise compare the start of their range.
        if (layout != null || o.layout != null) {
            final RectF thisBounds = lf_2.a(pageRects);
            final RectF otherBounds = lf_2.a(o.pageRects);

            // Ordering by top is cast to int, so tops less than one unit apart compare equal (10.7
            // - 10.2 = 0.5 becomes 0).
            if (otherBounds.bottom > thisBounds.top || thisBounds.bottom > otherBounds.top) {
                return (int) (otherBounds.top - thisBounds.top);
            }

            // Sort according to the left position of block
            return (int) (thisBounds.left - otherBounds.left);
        }

        // Without layouts, blocks follow their order in the page text.
        return range.getStartPosition() - o.range.getStartPosition();
    }

    @Override
    public final int compareTo(Object object) {
        // Anything that is not a TextBlock fails here with a ClassCastException.
        return comparePosition((TextBlock) object);
    }

    @Override
    public final String toString() {
        final StringBuilder b = new StringBuilder("TextBlock{")
                .append("text='").append(text).append('\'')
                .append(", pageIndex=").append(pageIndex)
                .append(", range=").append(range)
                .append(", pageRects=");

        b.append(pageRects);

        b.append('}');
        return b.toString();
    }

}
