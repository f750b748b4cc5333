package annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;

/**
 * RichMedia annotation.
 * Extends MediaAnnotation.<br>
 *
 * @see Annotation
 * @see MediaAnnotation
 */
public final class RichMediaAnnotation extends MediaAnnotation {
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
        // Only the reported type differs from ScreenAnnotation; construction uses the
        // MediaAnnotation defaults.
        return AnnotationType.RICHMEDIA;
    }
}
