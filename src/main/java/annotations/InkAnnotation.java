package annotations;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.q1_2;
import com.pspdfkit.internal.wp_2;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Freeform drawings.
 */

public final class InkAnnotation extends Annotation implements ScalableAnnotation {

    /** @hide
     *
     Internal constructor.
     */
    /* package */ InkAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
        super(properties, nativeAnnotationExists);
    }

    @Override
    public final boolean supportsReplies() {
        final List lines = this.getLines();

        // If it's just a point (or nothing at all), no replies.
        return lines.size() > 0 && (lines.size() > 1 || ((List)lines.get(0)).size() > 1);
    }



    /**
     * Scales the points and the line width by the horizontal ratio only; height changes do not
     * affect the width.
     */
    @Override
    public final void adjustBoundsOnResize(@NonNull final RectF boundingBox, @NonNull final RectF oldBoundingBox) {
        final List lines = this.getLines();
        if (lines.isEmpty()) {
            return;
        }

        final List newLines = new ArrayList(lines.size());
        // Example: a box widened from 100 to 200 gives scale 2. An old width of 0 makes the ratio
        // infinite or NaN, which is why the check follows.
        float scale = boundingBox.width() / oldBoundingBox.width();
        if (!wp_2.a(scale)) {
            scale = 1;
        }

        float actualLineWidth;
        final String additionalDataKey = StringTable.get(5243);

        // Prefer the line width stored in the additional data when it is present and valid.
        if(this.isAttached() && this.nativeWrapper.getAdditionalData(additionalDataKey) != null) {
            try {
                actualLineWidth = Float.parseFloat(this.nativeWrapper.getAdditionalData(additionalDataKey));
            } catch (NumberFormatException ex){
                actualLineWidth = this.getLineWidth();
            }
        } else {
            actualLineWidth = this.getLineWidth();
        }

        final float halfLineWidth = actualLineWidth / 2;
        // Line width 4 at scale 2: the old box is inset by 2 and the new one by 4, giving a new
        // width of 8.
        final float adjustedHalfLineWidth = scale * halfLineWidth;

        // The list cannot be empty here, since that case returned above. A lone point has no
        // stroke extent to remove, so its boxes stay uninset.
        boolean isDotAnnotation = lines.size() <= 1 && ((List) lines.get(0)).size() == 1;

        if (!isDotAnnotation) {
            boundingBox.inset(adjustedHalfLineWidth, -adjustedHalfLineWidth);
            oldBoundingBox.inset(halfLineWidth, -halfLineWidth);
        }
        Matrix boundsTransformationMatrix = wp_2.a(boundingBox, oldBoundingBox);
        if (!isDotAnnotation) {
            // Undoes the insets so the caller's rects end as they came in.
            boundingBox.inset(-adjustedHalfLineWidth, adjustedHalfLineWidth);
            oldBoundingBox.inset(-halfLineWidth, halfLineWidth);
        }
        for (List singleLine : (List<List>)lines) {
            final List points = singleLine;
            final List newPoints = new ArrayList(singleLine.size());

            for (PointF point : (List<PointF>) points) {
                // Each point is copied, so the stored lines are replaced rather than mutated.
                final PointF newPoint = new PointF(point.x, point.y);
                wp_2.a(newPoint, boundsTransformationMatrix);
                newPoints.add(newPoint);
            }
            newLines.add(newPoints);
        }

        this.setLines(newLines);

        // The unclamped width is written after setLineWidth, so the additional data keeps values
        // below 1 (for example 0.5) while the rendered width is at least 1.
        final float newLineWidth = adjustedHalfLineWidth * 2f;
        setLineWidth(Math.max(newLineWidth, 1f));
        if(this.isAttached()) {
            this.nativeWrapper.setAdditionalData(additionalDataKey, String.valueOf(newLineWidth), false);
        }
    }

    /**
     * Sets the line width, in which drawn lines will be rendered.
     *
     * @param width New width of the drawn lines.
     */
    public final void setLineWidth(final float width) {
        final String actualLineWidthStr = "InkAnnotation.ActualLineWidth";
        if(this.isAttached()) {
            this.nativeWrapper.setAdditionalData(actualLineWidthStr, String.valueOf(width), false);
        }
        // Without an attached native object, only the property is updated.
        this.properties.a(101, Float.valueOf(width));
    }

    /**
     * Gets the line width, in which drawn lines will be rendered.
     *
     * @return The width of the drawn lines.
     */
    public final float getLineWidth() {
        // Defaults to 0 when no width is stored.
        return this.properties.a(101, 0f);
    }

    /**
     * Gets all the lines of the freeform drawing represented as a list such that each item
     * corresponds to points forming a part of the freeform drawing (that is, each freeform part is
     * represented as a polyline, hence a list of points).
     *
     * @return The list of the freeform lines. It is an empty list when there are no drawings.
     */
    @NonNull
    public final List getLines() {
        final List<List> lines = this.properties.a(100, List.class);
        // A missing value gives a new, unstored empty list.
        return lines == null ? new ArrayList<>() : lines;
    }

    /**
     * Sets the list of the lines.
     *
     * @param lines A list of lines to set.
     */
    public final void setLines(@NonNull final List lines) {
        ik_2.a((Object) lines, "lines");
        // The list is stored as passed.
        this.properties.a(100, lines);
    }

    @Override
    public final Annotation getRootAnnotation() {
        // The copy gets a new q1_2 built from this annotation's properties.
        final Annotation annotation = new InkAnnotation(new q1_2(this.properties), true);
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
        return AnnotationType.INK;
    }

    /**
     * Starts on page 0.
     */
    protected InkAnnotation() {
        super(0);
    }
}
