/*
 * Describes a sound annotation on one page. The constructor passes the page to Annotation and
 * stores the bounding box in the inherited properties. The encoding stays null until it is known,
 * which is what isEncodingAvailable tests.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.sound.AudioEncoding;

/**
 * Sound annotation: the recorded audio of a page, with the encoding of its samples once it is known.
 */
public final class AudioSource extends Annotation {
    @Nullable
    public AudioEncoding encoding;

    public AudioSource(final int pageIndex, @NonNull final RectF boundingBox, @Nullable final AudioEncoding encoding) {
        super(pageIndex);
        this.properties.a(9, boundingBox);
        this.encoding = encoding;
    }

    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.SOUND;
    }

    /**
     * The empty body means a resize leaves nothing inside the annotation to rescale.
     */
    @Override
    public final void adjustBoundsOnResize(@NonNull final RectF boundingBox, @NonNull final RectF oldBoundingBox) {
    }

    public final boolean isEncodingAvailable() {
        return encoding != null;
    }

    @Nullable
    public final AudioEncoding getEncoding() {
        return encoding;
    }
}
