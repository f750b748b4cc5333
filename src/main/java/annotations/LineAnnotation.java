package annotations;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.q1_2;

import app.pool.sync.CategoryEntry;

import text.StringTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Line annotation
 */

public final class LineAnnotation extends LineEndsAnnotation {

    /** @hide

     Creates a new line annotation with the given line start and end coordinates on the given
     page.

     @param pageIndex Page index on which this annotation will appear.
     @param point1 Starting pointfor the line annotation.
     @param point2 Ending point for the line annotation.
     */

    public LineAnnotation(final int pageIndex, @NonNull final PointF point1, @NonNull final PointF point2) {
        super(pageIndex);

        ik_2.a(point1, StringTable.get(5251));
        ik_2.a(point2, "point2");

        // Points go under key 100 as one line of two points, not under the vertex key 103.
        // getVertices is overridden to read them back.
        this.properties.a(100, createLinePoints(point1, point2));
    }

    /* package */ LineAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
        super(properties, nativeAnnotationExists);
    }

    @NonNull
    public static ArrayList createLinePoints(@NonNull final PointF point1, @NonNull final PointF point2) {
        ArrayList lines = new ArrayList(1);
        final ArrayList array = new ArrayList(2);
        array.add(point1);
        array.add(point2);
        lines.add(array);
        return lines;
    }

    /**
     * Always two points, even when none are stored. The list from Arrays.asList is fixed-size, so
     * add or remove throws UnsupportedOperationException.
     */
    @Override
    @NonNull
    public final List getVertices() {
        final CategoryEntry points = getLinePoints();
        return Arrays.asList((PointF) points.first, (PointF) points.second);
    }

    @Override
    public final CategoryEntry getLineEnds() {
        return super.getLineEnds();
    }

    @Override
    public final void setLineEnds(@NonNull LineEndType lineEnd1, @NonNull LineEndType lineEnd2) {
        super.setLineEnds(lineEnd1, lineEnd2);
    }

    /**
     * Returns the line points of this annotation.
     *
     * @return A {@link CategoryEntry} containing the start point of the line as first item, and an end point of the line as the second item.
     */
    @NonNull
    public final CategoryEntry getLinePoints() {
        final List lines = this.properties.a(100, ArrayList.class);
        // A missing value, or a first line with fewer than two points, yields two points at (0,
        // 0). Otherwise copies are returned, so editing them does not move the line.
        if (lines != null && lines.size() != 0) {
            final List firstLine = (List)lines.get(0);
            if (firstLine.size() < 2) {
                return new CategoryEntry(new PointF(), new PointF());
            } else {
                return new CategoryEntry(new PointF(((PointF)firstLine.get(0)).x, ((PointF)firstLine.get(0)).y), new PointF(((PointF)firstLine.get(1)).x, ((PointF)firstLine.get(1)).y));
            }
        } else {
            return new CategoryEntry(new PointF(), new PointF());
        }
    }

    /**
     * Sets the line points of this annotation.
     *
     * @param point1 The start point of the line.
     * @param point2 An end point of the line.
     */
    public final void setLinePoints(@NonNull final PointF point1, @NonNull final PointF point2) {
        // Both points are checked before anything is stored.
        ik_2.a(point1, "point1", "Points may not be null.");
        ik_2.a(point2, "point2", "Points may not be null.");

        final ArrayList lines = createLinePoints(point1, point2);
        this.properties.a(100, lines);
        this.nativeWrapper.synchronizeToNativeObjectIfAttached(true, true);
    }

    @Override
    public final Annotation getRootAnnotation() {
        // The copy is built from a new q1_2 over the native wrapper's properties.
        final Annotation annotation = new LineAnnotation(new q1_2(this.nativeWrapper.getProperties()), true);
        annotation.nativeWrapper.prepareForCopy();
        return annotation;
    }

    @NonNull
    @Override
    public final AnnotationType getAnnotationType() {
        return AnnotationType.LINE;
    }
}
