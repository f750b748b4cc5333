package annotations;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.pool.sync.CategoryEntry;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.q1_2;
import com.pspdfkit.internal.tm_2;
import com.pspdfkit.internal.wp_2;
import com.pspdfkit.utils.Size;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The line ends annotations class
 */

public abstract class LineEndsAnnotation extends ShapeAnnotation {

    /** @hide
     *
     Default size of line based annotations.
     */
    @NonNull public static final Size DEFAULT_SIZE = new Size(128f, 128f);

    /**
     * @hide Internal constructor.
     *
     Creates a new line ends annotation on the given page.
     */
    LineEndsAnnotation(final int pageIndex) {
        super(pageIndex);
    }

    /**
     * @hide Internal constructor.
     */
    LineEndsAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
        super(properties, nativeAnnotationExists);
    }

    @Override
    public final void adjustBoundsOnResize(@NonNull final RectF boundingBox, @NonNull final RectF oldBoundingBox) {
         super.adjustBoundsOnResize(boundingBox, oldBoundingBox);
         // Adjust for stroke width.
         final float strokeWidth = tm_2.a(this);
         // With top greater than bottom, the negative dy pulls top and bottom inward as well. Each
         // box loses half the stroke on every side: stroke 4 turns left 0, right 100 into 2, 98.
         boundingBox.inset(strokeWidth / 2, -strokeWidth / 2);
         oldBoundingBox.inset(strokeWidth / 2, -strokeWidth / 2);

         final Matrix boundsTransformationMatrix = wp_2.a(boundingBox, oldBoundingBox);

         // Exact inverse of the insets above; it must stay paired with them, or callers get back
         // altered boxes.
         boundingBox.inset(-strokeWidth / 2, strokeWidth / 2);
         oldBoundingBox.inset(-strokeWidth / 2, strokeWidth / 2);

         // An identity matrix means the geometry is unchanged, so the vertices are not rewritten.
         if (boundsTransformationMatrix.isIdentity()) {
             // Nothing to do if transformation matrix is identity.
             return;
         }

         List vertices = this.getVertices();
         if (vertices == null || vertices.isEmpty()) {
             return;
         }

         // Update points
         List newPoints = new ArrayList(vertices.size());

         // Fresh PointF copies go to the next call, so the list returned by getVertices is not
         // touched by it.
         for (PointF point : (List<PointF>) vertices) {
             newPoints.add(new PointF(point.x, point.y));
         }

         wp_2.a(newPoints, boundsTransformationMatrix);
         this.nativeWrapper.setPointsWithoutCoreSync(newPoints);
     }

     /**
      * Returns this annotation's line points, i.e. the ordered vertices of the line.
      * @return A list of the vertices. If this annotation does not have any points, then empty list will be returned.
      */
     @NonNull
     public List getVertices() {
         List vertices = this.properties.a(103, List.class);
         // The empty list is new and never stored, so adding to it does not change the annotation.
         return (vertices == null) ? new ArrayList<>() : vertices;
     }

     /**
      * Returns the combination of line ends for this annotation.
      * @return Line ends for start and end of this annotation. The first object is for the start, the second is for the end.
      */
     @NonNull
    public CategoryEntry getLineEnds() {
        List lineEnds = this.properties.a(102, ArrayList.class);
        // No stored ends means NONE at both sides. A single stored entry sets only the start; the
        // end stays NONE.
        if (lineEnds == null || lineEnds.size() == 0) {
            return new CategoryEntry(LineEndType.NONE, LineEndType.NONE);
        } else {
            LineEndType start = (LineEndType)lineEnds.get(0);
            LineEndType end = LineEndType.NONE;
            if (lineEnds.size() > 1) {
                end = (LineEndType)lineEnds.get(1);
            }

            return new CategoryEntry(start, end);
        }
    }

    /**
     * Sets the cumbination of line ends for this annotation.
     * @param lineEnd1 The line start or line end to use for the starting point of this annotation.
     */
    public void setLineEnds(@NonNull LineEndType lineEnd1, @NonNull LineEndType lineEnd2) {
        ik_2.a(lineEnd1, StringTable.get(5212), "Line ends may not be null.");
        ik_2.a(lineEnd1, "lineEnd2", "Line ends may not be null.");
        // Always exactly two entries: index 0 is the start and index 1 is the end, as getLineEnds
        // reads them.
        ArrayList array = new ArrayList(2);
        array.add(lineEnd1);
        array.add(lineEnd2);
        this.properties.a(102, array);
        this.nativeWrapper.synchronizeToNativeObjectIfAttached();
    }

    @NonNull
    @Override
    public final Size getDefaultSize() {
        final CategoryEntry lineEnds = getLineEnds();
        final List originalPoints = getVertices();

        Size defaultSize = DEFAULT_SIZE;
        // Fewer than two points gives no segment to orient a line end, so the fixed default is
        // used.
        if (originalPoints == null || originalPoints.size() < 2) {
            return defaultSize;
        }

        // Adjust for stroke width.
        final float strokeWidth = tm_2.a(this) / 2f;
        float width = Math.max(defaultSize.width, 3.0f * strokeWidth);
        float height = Math.max(defaultSize.height, 3.0f * strokeWidth);

        final float opacity = this.getOpacity();

        RectF startRect;
        // Adjust for starting line end
        if(lineEnds.first != LineEndType.NONE) {
            // The start end is oriented along the first segment, and the end end along the last
            // segment with the points reversed. A two-point line uses the same pair for both.
            PointF firstPoint = ((PointF) originalPoints.get(0));
            PointF secondPoint = ((PointF) originalPoints.get(1));
            startRect = tm_2.a(firstPoint, secondPoint, (LineEndType) lineEnds.first, opacity);
            // sort() orders the edges so width() and height() are not negative.
            startRect.sort();
            width = Math.max(width, startRect.width());
            height = Math.max(height, startRect.height());
        }

        // Adjust for ending line end
        if(lineEnds.second != LineEndType.NONE) {
            PointF lastPoint = (PointF) originalPoints.get(originalPoints.size() - 1);
            PointF nextToLastPoint = (PointF) originalPoints.get(originalPoints.size() - 2);
            RectF endRect = tm_2.a(lastPoint, nextToLastPoint, (LineEndType) lineEnds.second, opacity);
            endRect.sort();
            width = Math.max(width, endRect.width());
            height = Math.max(height, endRect.height());
        }

        return new Size(width, height);
     }
 }
