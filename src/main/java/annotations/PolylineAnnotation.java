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
 * Polyline annotation
 */

public final class PolylineAnnotation extends LineEndsAnnotation {

     /** @hide
      *
      Creates a new polyline annotation with the given points on the given page.

      @param pageIndex Page index on which this annotation will appear.
      @param points List of points forming the polyline.
      */
     public PolylineAnnotation(final int pageIndex, @NonNull final List points) {
         // Points are stored under the vertex key 103, the same key getVertices reads.
         super(pageIndex);

         // The list is stored as passed.
         ik_2.a((Object) points, StringTable.get(4737));

         this.properties.a(103, points);
     }

     /* package */ PolylineAnnotation(@NonNull final q1_2 properties, final boolean nativeAnnotationExists) {
         super(properties, nativeAnnotationExists);
     }

     /**
     @return A {@link CategoryEntry} containing the line ending at the start of the polyline
     as a first item, and the line ending at the end of the polyline as a second item.
      */
     @Override
     public final CategoryEntry getLineEnds() {
         return super.getLineEnds();
     }

     /**
     @param lineEnd1 The line end to use on the start of the annotation.
     @param lineEnd2 The line end to use on the end of the annotation.
      */
     @Override
     public final void setLineEnds(@NonNull LineEndType lineEnd1, @NonNull LineEndType lineEnd2) {
         super.setLineEnds(lineEnd1, lineEnd2);
     }

     @Override
     public final Annotation getRootAnnotation() {
         // The copy is built from a new q1_2 over the native wrapper's properties.
         final Annotation annotation = new PolylineAnnotation(new q1_2(this.nativeWrapper.getProperties()), true);
         annotation.nativeWrapper.prepareForCopy();
         return annotation;
     }

     @NonNull
     @Override
     public final AnnotationType getAnnotationType() {
        return AnnotationType.POLYLINE;
     }
 }
