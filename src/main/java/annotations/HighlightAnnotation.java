package annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;

import java.util.List;

/**
 * Highlight annotation
 */

public final class HighlightAnnotation extends MarkupAnnotation {

    /**
     * The base constructor must run before setRects, which stores the rectangles on the created
     * annotation.
     */
    public HighlightAnnotation(final int pageIndex, @NonNull final List rects) {
        super(pageIndex);
        setRects(rects);
    }

    /**
     * Returns the annotation type.
     *
     @return Annotation type.

     @see #getType()
     @see AnnotationType
     */
    @NonNull
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.HIGHLIGHT;
    }
}
