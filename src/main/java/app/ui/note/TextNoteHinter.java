/*
 * Note icon for text-markup annotations and for any annotation with instant comments.
 * scheduleRefresh sets the anchor to the middle of the bounding box's right edge, and a change to
 * property 9 repeats that. applyMatrix maps the anchor through the matrix, moves it right by the
 * configured padding and centres the icon there.
 */
package app.ui.note;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import annotations.Annotation;

import com.pspdfkit.internal.rh_2;
import com.pspdfkit.internal.wp_2;

public final class TextNoteHinter extends BaseNoteHinter implements rh_2 {

  public TextNoteHinter(Drawable drawable, Annotation annotation,
                            NoteHinterThemeConfiguration themeConfiguration) {
    super(drawable, annotation, themeConfiguration);
    // Set after the base constructor, so scheduleRefresh below never runs before the offset
    // exists.
    this.horizontalOffset = themeConfiguration.textMarkupLeftPadding;
    annotation.nativeWrapper.addOnAnnotationPropertyChangeListener(this);
    this.scheduleRefresh();
  }
  public final int horizontalOffset;

  @Override
  public final void applyMatrix(Matrix matrix) {
    super.applyMatrix(matrix);
    PointF anchorPoint = this.anchorPoint;
    PointF transformedPoint = this.transformedPoint;
    wp_2.a(anchorPoint, transformedPoint, matrix);
    // The offset is added after the matrix, so it stays the same number of pixels at any zoom.
    transformedPoint.x += (float)this.horizontalOffset;
    RectF floatBounds = this.floatBounds;
    floatBounds.top = transformedPoint.y - (float)this.halfHeight;
    floatBounds.bottom = transformedPoint.y + (float)this.halfHeight;
    floatBounds.left = transformedPoint.x - (float)this.halfWidth;
    floatBounds.right = transformedPoint.x + (float)this.halfWidth;
    floatBounds.round(this.drawBounds);
  }

  @Override
  public final void unregister() {
    this.annotation.nativeWrapper.removeOnAnnotationPropertyChangeListener(this);
  }

  @Override
  public final void scheduleRefresh() {
    RectF boundingBox = this.boundingBox;

    // The anchor is updated only here, so applyMatrix uses the box as it was at the last refresh.
    annotation.getBoundingBox(boundingBox);

    float anchorPointX = boundingBox.right;

    float anchorPointY = boundingBox.top;
    // top minus half of (top − bottom) is the vertical midpoint; for top 300 and bottom 200 it
    // gives 300 − 50 = 250.
    anchorPointY -= (anchorPointY - boundingBox.bottom) * 0.5F;
    this.anchorPoint.set(anchorPointX, anchorPointY);
    super.scheduleRefresh();
  }

  @Override
  public final void onAnnotationPropertyChange(Annotation annotation, int propertyId, Object oldValue, Object newValue) {
    // Only property 9 re-anchors this hinter.
    if (propertyId == 9) {
      this.scheduleRefresh();
    }

  }
}
