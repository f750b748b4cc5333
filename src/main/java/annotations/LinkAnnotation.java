/*
 * Link annotation whose action is read from its native wrapper; resizing is ignored and the
 * rotation setter is sealed against subclasses.
 */
package annotations;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.q1_2;

import app.action.BaseAction;

/**
 * A Link annotation.
 */

public class LinkAnnotation extends Annotation {

    protected LinkAnnotation() {
        super(0);
    }

    protected LinkAnnotation(q1_2 properties, boolean keepIdentifier) {
        super(properties, keepIdentifier);
    }

    /**
     * This final override only delegates, so subclasses cannot change how rotation is set.
     */
    @Override
    public final void setRotation(int rotation) {
        super.setRotation(rotation);
    }

    @Override
    public final void adjustBoundsOnResize(@NonNull final RectF boundingBox, @NonNull final RectF oldBoundingBox) {
    }

    /**
     * Nullable, because the wrapper may report no action for this link.
     */
    @Nullable
    public final BaseAction getAction() {
        return this.nativeWrapper.getAction();
    }

    @NonNull
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.LINK;
    }
}
