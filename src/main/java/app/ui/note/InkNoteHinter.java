/*
 * Note icon for ink, polyline and polygon annotations, anchored at the first point of the first
 * line or the first vertex. scheduleRefresh updates that anchor from the annotation before handing
 * off to the base refresh, and property ids 100 and 103 trigger it again. applyMatrix maps the
 * anchor through the matrix and puts the icon just below it, centred horizontally.
 */
package app.ui.note;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import annotations.Annotation;
import annotations.InkAnnotation;
import annotations.PolygonAnnotation;
import annotations.PolylineAnnotation;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.rh_2;
import com.pspdfkit.internal.wp_2;

import java.util.ArrayList;
import java.util.List;

import text.StringTable;

public final class InkNoteHinter extends BaseNoteHinter implements rh_2 {

  public InkNoteHinter(Drawable drawable, Annotation annotation, 
                           NoteHinterThemeConfiguration themeConfiguration) {
    super(drawable, annotation, themeConfiguration);
    // The listener is added before the first refresh so later changes to the points move the
    // anchor.
    annotation.nativeWrapper.addOnAnnotationPropertyChangeListener(this);
    this.scheduleRefresh();
  }
  
  @Override
  public final void applyMatrix(Matrix matrix) {
    super.applyMatrix(matrix);
    PointF anchorPoint = this.anchorPoint;
    PointF transformedPoint = this.transformedPoint;
    wp_2.a(anchorPoint, transformedPoint, this.matrix);

    // The icon's top edge sits halfHeight below the mapped point; for point (100, 200) and a 24 by
    // 24 icon, bounds are left 88, top 212, right 112, bottom 236.
    int rectLeft = (int)(transformedPoint.x - (float)this.halfWidth);
    Rect drawBounds = this.drawBounds;
    drawBounds.left = rectLeft;
    drawBounds.top = (int)(transformedPoint.y + (float)this.halfHeight);
    drawBounds.right = rectLeft + this.width;
    drawBounds.bottom = drawBounds.top + this.height;
  }
  
  @Override
  public final void unregister() {
    this.annotation.nativeWrapper.removeOnAnnotationPropertyChangeListener(this);
  }

  @Override
  public final void scheduleRefresh() {
    // When the chosen line or vertex list is empty the anchor keeps its previous value, which is
    // (0, 0) on first use.
    Annotation annotation = this.annotation;

    List<PointF> line;
    if (annotation.getAnnotationType() == AnnotationType.INK) {
      List<List<PointF>> lines = ((InkAnnotation) annotation).getLines();

      // With no lines an empty list is used, so the isEmpty check below skips the update.
      if (lines.size() > 0) {
        line = lines.get(0);
      } else {
        line = new ArrayList<>();
      }

      if (!line.isEmpty()) {
        this.anchorPoint = line.get(0);
      }
    } else if (annotation.getAnnotationType() == AnnotationType.POLYLINE) {
      line = ((PolylineAnnotation) annotation).getVertices();
      if (!line.isEmpty()) {
        this.anchorPoint = line.get(0);
      }
    } else {
      // Any type other than INK, POLYLINE or POLYGON throws, so only those three may be passed to
      // the constructor.
      if (annotation.getAnnotationType() != AnnotationType.POLYGON) {
        throw new AssertionError(StringTable.get( 4052));
      }

      line = ((PolygonAnnotation) annotation).getVertices();
      if (!line.isEmpty()) {
        this.anchorPoint = line.get(0);
      }
    }

    // The base refresh runs after the anchor is set so it works with the new position.
    super.scheduleRefresh();
  }

  @Override
  public final void onAnnotationPropertyChange(Annotation annotation, int propertyId, Object oldValue, Object newValue) {
    // Ids 100 and 103 are the only changes that re-anchor this hinter.
    if (propertyId == 100 || propertyId == 103) {
      this.scheduleRefresh();
    }
  }
}
