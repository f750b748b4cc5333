/*
 * Circle shape annotation whose geometry is one rectangle kept in the inherited property store;
 * getRootAnnotation builds a fresh instance over that same store and readies its native wrapper
 * for copying.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.q1_2;

import text.StringTable;

/**
 * Circle annotation
 */

public final class CircleAnnotation extends ShapeAnnotation {

    public CircleAnnotation(final int pageIndex, @NonNull RectF circleRect) {
        super(pageIndex);

        ik_2.a(circleRect, StringTable.get(5219));

        // The rectangle goes through ik_2.a before it is written to property slot 9.
        this.properties.a(9, circleRect);
    }

    /* package */ CircleAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
        super(properties, nativeAnnotationExists);
    }

    @Override
    public final Annotation getRootAnnotation() {
        // Passes this.properties itself, where Note and Line wrap theirs in a new q1_2, and passes
        // true so the new instance is built as having a native object.
        Annotation annotation = new CircleAnnotation(this.properties, true);
        annotation.nativeWrapper.prepareForCopy();
        return annotation;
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
        return AnnotationType.CIRCLE;
     }
 }
