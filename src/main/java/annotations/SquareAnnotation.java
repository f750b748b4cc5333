/*
 * Square annotation type: the public constructor makes a new square on a page from a bounding box,
 * the package-private one wraps existing properties, and getRootAnnotation rebuilds a copy from
 * them.
 */
package annotations;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.q1_2;

import text.StringTable;

public final class SquareAnnotation extends ShapeAnnotation {
  public SquareAnnotation(int pageIndex, RectF boundingBox) {
    super(pageIndex);

    // The box is handed to ik_2.a and then stored in properties under id 9, the id the aligned and
    // text note hinters refresh on.
    ik_2.a(boundingBox, StringTable.get(4787));
    //noinspection ConstantConditions
    properties.a(9, boundingBox);
  }

  SquareAnnotation(q1_2 properties, boolean nativeAnnotationExists) {
    super(properties, nativeAnnotationExists);
  }

  @Override
  public final Annotation getRootAnnotation() {
    // The copy is built over a new q1_2 of the native properties, flagged as already having a
    // native annotation, and prepared before return.
    Annotation copiedAnnotation = new SquareAnnotation(new q1_2(nativeWrapper.getProperties()), true);
    copiedAnnotation.nativeWrapper.prepareForCopy();
    return copiedAnnotation;
  }

  @Override
  public final AnnotationType getAnnotationType() {
    return AnnotationType.SQUARE;
  }
}
