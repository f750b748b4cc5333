package annotations;

import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;

/**
 * Stamp annotation: a stamp drawn from its text, or an image stamp when it holds a bitmap.
 */
public final class StampAnnotation extends Annotation {
    @Nullable
    public Bitmap bitmap;

    public StampAnnotation(final int pageIndex, @NonNull final RectF boundingBox, @Nullable final Bitmap bitmap) {
        super(pageIndex);
        this.properties.a(9, boundingBox);
        this.bitmap = bitmap;
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.STAMP;
    }

    @Override
    public final void adjustBoundsOnResize(@NonNull final RectF boundingBox, @NonNull final RectF oldBoundingBox) {
    }

    /** Whether the stamp shows an image. */
    public final boolean hasBitmap() {
        return bitmap != null;
    }
}
