/*
 * Redaction annotation over a set of rectangles; both constructors throw
 * InvalidPSPDFKitLicenseException when uf_2.j().o() is false, so no instance is returned without
 * that flag.
 */
package annotations;

import android.graphics.Color;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.q1_2;
import com.pspdfkit.internal.uf_2;

import text.StringTable;

import java.util.List;

/**
 * Redaction annotation
 */

public final class RedactionAnnotation extends QuadAnnotation {

    /** @hide
     *
     Internal constructor.
     */
    public RedactionAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
        super(properties, nativeAnnotationExists);

        // The check follows super, so the base constructor has already run when the exception is
        // thrown.
        if (!uf_2.j().o()) {
            throw new InvalidPSPDFKitLicenseException("Creating RedactionAnnotations requires Redaction License.");
        }
    }

    /**
     * @hide
     * Creates a new redaction annotation covering the given rectangles on the given page.
     */
    public RedactionAnnotation(final int pageIndex, @NonNull final List rects) {
        super(pageIndex);

        if (!uf_2.j().o()) {
            throw new InvalidPSPDFKitLicenseException(StringTable.get(4742));
        }

        // The rectangles are stored only after the license check passes, and they go through
        // QuadAnnotation.setRects into native quads.
        this.setRects(rects);
    }

    @Override
    public final void adjustBoundsOnResize(@NonNull final RectF boundingBox, @NonNull final RectF oldBoundingBox) {
    }

    @Override
    public final int getRotation(){
        // Rotation is read from property slot 11 and defaults to 0 when unset.
        return this.properties.a(11, 0);
    }

    /**
     * Returns the annotation type.
     *
     * @return Annotation type.
     * @see #getType()
     * @see AnnotationType
     */
    @NonNull
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.REDACT;
    }
}
