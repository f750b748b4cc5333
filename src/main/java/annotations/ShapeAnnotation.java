/*
 * Abstract base for scalable shape annotations: subclasses extend the resize hook, which checks
 * both boxes first, and inherit a default size that grows with stroke width.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.q1_2;
import com.pspdfkit.internal.tm_2;
import com.pspdfkit.utils.Size;

import text.StringTable;

/**
 * Base class for shape annotations (square, circle, etc.).
 */

public abstract class ShapeAnnotation extends Annotation implements ScalableAnnotation {

    /** @hide
     *
     Creates a new shape annotation.
     */
    protected ShapeAnnotation() {
        super(0);
    }

    /* package */ ShapeAnnotation(final int pageIndex) {
        super(pageIndex);
    }

    /* package */ ShapeAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
        super(properties, nativeAnnotationExists);
    }

    @Override
    @CallSuper
    public void adjustBoundsOnResize(@NonNull final RectF boundingBox, @NonNull final RectF oldBoundingBox) {
        ik_2.a(boundingBox, StringTable.get(4766));
        ik_2.a(oldBoundingBox, "oldBoundingBox");
    }

     @NonNull
     @Override
     public Size getDefaultSize() {
         final float strokeWidth = tm_2.a(this);
         // Each side is at least twice the stroke width from tm_2.a; for example, a stroke of 100
         // makes each side at least 200, whatever the default.
         float width = Math.max(Annotation.DEFAULT_SIZE.width, 2.0f * strokeWidth);
         float height = Math.max(Annotation.DEFAULT_SIZE.height, 2.0f * strokeWidth);
         return new Size(width, height);
     }
}
