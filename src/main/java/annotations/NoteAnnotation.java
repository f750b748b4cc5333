/*
 * Sticky-note annotation built from a bounding box, contents text and an optional icon name, all
 * written into numbered slots of the property store; it refuses replies, ignores resizing and
 * reports a default icon name when none is stored.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.q1_2;

import text.StringTable;

/**
 * Note annotation.
 */
public final class NoteAnnotation extends Annotation {

    /** @hide
     Internal constructor.
     */
    /* package */ NoteAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
        super(properties, nativeAnnotationExists);
    }

    public NoteAnnotation(final int pageIndex, @NonNull final RectF boundingBox, @NonNull final String text, @Nullable final String iconName) {
        super(pageIndex);

        ik_2.a(boundingBox, StringTable.get(4724));
        ik_2.a((Object) text, "contents");

        // Slots 9, 3 and 4000 receive the box, text and icon; iconName may be null here, and slot
        // 4001 starts as Boolean.FALSE.
        this.properties.a(9, boundingBox);
        this.properties.a(3, text);
        this.properties.a(4000, iconName);
        this.properties.a(4001, Boolean.FALSE);
    }

    @Override
    public final boolean supportsReplies() {
        return false;
    }

    @Override
    public final void adjustBoundsOnResize(@NonNull final RectF boundingBox, @NonNull final RectF oldBoundingBox) {
    }

    /**
     * @return The icon of this annotation. If no icon is specified, it will return "Note".
     */
    @NonNull
    public final String getIconName() {
        final String iconName = this.properties.d(4000);
        // Example: when built with a null iconName, slot 4000 holds null, so this returns "Note".
        return iconName == null ? "Note" : iconName;
    }

    @Override
    public final Annotation getRootAnnotation() {
        // Builds from a new q1_2 around the wrapper's current properties and flags the copy as
        // existing natively; prepareForCopy then readies the copy's wrapper.
        final Annotation annotation = new NoteAnnotation(new q1_2(this.nativeWrapper.getProperties()), true);
        annotation.nativeWrapper.prepareForCopy();
        return annotation;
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
        return AnnotationType.NOTE;
    }
}
