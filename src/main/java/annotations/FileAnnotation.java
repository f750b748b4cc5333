package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a9_2;
import com.pspdfkit.internal.c1_2;
import com.pspdfkit.internal.q1_2;

/**
 * File annotation.
 */

public final class FileAnnotation extends Annotation {

    /**
     * Set only when a file URI was given at construction; otherwise it stays null.
     */
    @Nullable
    public c1_2 fileResource;

    /** @hide
     *
     Internal constructor.
     */
    public FileAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists, @Nullable final String fileUri) {
        super(properties, nativeAnnotationExists);

        // Without a URI, no resource is attached and getFileData returns null.
        if (fileUri != null) {
            this.fileResource = new c1_2(this, fileUri);
            this.nativeWrapper.setAnnotationResource(fileResource);
        }
    }

    /**
     * File annotations are always considered locked.
     *
     @return {@code true}
     */
    @Override
    public final boolean isLocked() {
        // Fixed to true whatever state the annotation holds.
        return true;
    }

     /**
      * Resizing does not alter any file annotation content.
      */
     @Override
     public final void adjustBoundsOnResize(@NonNull final RectF boundingBox, @NonNull final RectF oldBoundingBox) {

     }

    /**
     * Get the annotation's data.
     *
     @return The data of the file attached to this annotation, {@code null} if there is no data.
     */
    @Nullable
    public final a9_2 getFileData() {
        // Reads fileResource under this object's lock.
        synchronized (this) {
            return fileResource != null ? fileResource.i() : null;
        }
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
        return AnnotationType.FILE;
     }
}
