package annotations;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.q1_2;

import app.pool.sync.CategoryEntry;

import text.StringTable;

import java.util.List;

/**
 * Polygon annotation
 */

public final class PolygonAnnotation extends LineEndsAnnotation {

     /** @hide
      *
      Creates a new polygon annotation with the given points on the given page.

      @param pageIndex Page index on which this annotation will appear.
      @param points List of points forming the polygon.
      */
     public PolygonAnnotation(final int pageIndex, @NonNull final List points) {
         super(pageIndex);

         // The list is stored as passed under the vertex key 103.
         ik_2.a((Object) points, StringTable.get(4731));
         this.properties.a(103, points);
     }

     /* package */ PolygonAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
         super(properties, nativeAnnotationExists);
     }

     /**
      * Always NONE at both ends, whatever setLineEnds stored. As a result, getDefaultSize never
      * adds padding for line ends on a polygon.
      */
     @Override
     public final CategoryEntry getLineEnds() {
         return new CategoryEntry(LineEndType.NONE, LineEndType.NONE);
     }

     @Override
     public final Annotation getRootAnnotation() {
         // The copy is built from a new q1_2 over the native wrapper's properties.
         final Annotation annotation = new PolygonAnnotation(new q1_2(this.nativeWrapper.getProperties()), true);
         annotation.nativeWrapper.prepareForCopy();
         return annotation;
     }

     @NonNull
     @Override
     public final AnnotationType getAnnotationType() {
        return AnnotationType.POLYGON;
     }
 }
