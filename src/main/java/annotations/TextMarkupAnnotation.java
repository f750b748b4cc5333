/*
 * Text markup annotation whose reported type follows an integer given at construction: 0 is
 * SQUIGGLY, 1 is STRIKEOUT and every other value is UNDERLINE. One constructor copies properties;
 * the other sets the page index and then stores the rects.
 */
package annotations;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1_2;

import java.util.List;

public final class TextMarkupAnnotation extends MarkupAnnotation {

    public final int markupType;

    public TextMarkupAnnotation(q1_2 properties, boolean preserveValues, int markupType) {
        super(properties, preserveValues);
        this.markupType = markupType;
    }

    @Override
    public final AnnotationType getAnnotationType() {
        switch (this.markupType) {
            case 0:
                return AnnotationType.SQUIGGLY;
            case 1:
                return AnnotationType.STRIKEOUT;
            default:
                return AnnotationType.UNDERLINE;
        }
    }

    public TextMarkupAnnotation(int pageIndex, int markupType, List rects) {
        super(pageIndex);
        this.markupType = markupType;
        // Rects are stored after the superclass constructor has set the page index.
        setRects(rects);
    }
}
