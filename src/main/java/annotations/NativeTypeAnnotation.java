/*
 * Annotation whose type is taken from a native annotation type, converted once through eg_2 at
 * construction and kept in a field. Properties are copied or kept as in the base class, and
 * resizing leaves its bounds unchanged.
 */
package annotations;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.eg_2;
import com.pspdfkit.internal.q1_2;
import com.pspdfkit.internal.jni.NativeAnnotationType;

public final class NativeTypeAnnotation extends Annotation {
    public final AnnotationType annotationType;

    public NativeTypeAnnotation(NativeAnnotationType nativeAnnotationType, q1_2 annotationProperties, boolean preserveValues) {
        super(annotationProperties, preserveValues);
        this.annotationType = eg_2.a(nativeAnnotationType);
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return this.annotationType;
    }

    @Override
    public final void adjustBoundsOnResize(RectF originalBoundingBox, RectF newBoundingBox) {
    }
}
