/*
 * Places a note icon at a fixed alignment point on an annotation's bounding box, chosen
 * horizontally by the constructor argument and always centred vertically. The constructor
 * registers for property changes and schedules a refresh; a change to property 9 schedules
 * another. Each applyMatrix call re-reads the bounding box, maps the aligned point through the
 * matrix, and centres the icon's draw bounds on it. unregister removes the listener when the
 * hinter is dropped.
 */
package app.ui.note;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import annotations.Annotation;

import com.pspdfkit.internal.rh_2;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.internal.wp_2;
import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable$HorizontalAlignment;
import com.pspdfkit.ui.note.AlignedAnnotationHinterDrawable$VerticalAlignment;

import text.StringTable;

public abstract class AlignedNoteHinter extends BaseNoteHinter implements rh_2 {
  /**
   * The listener must be added here so later bounding box changes reach
   * onAnnotationPropertyChange; verticalAlignment is fixed to CENTER for every instance.
   */
  public AlignedNoteHinter(Drawable drawable, Annotation annotation, 
                      NoteHinterThemeConfiguration themeConfiguration, AlignedAnnotationHinterDrawable$HorizontalAlignment horizontalAlignment) {
    super(drawable, annotation, themeConfiguration);
    this.horizontalAlignment = horizontalAlignment;
    this.verticalAlignment = AlignedAnnotationHinterDrawable$VerticalAlignment.CENTER;
    annotation.nativeWrapper.addOnAnnotationPropertyChangeListener(this);
    this.scheduleRefresh();
  }
  public final AlignedAnnotationHinterDrawable$HorizontalAlignment horizontalAlignment;
  public final AlignedAnnotationHinterDrawable$VerticalAlignment verticalAlignment;

  @Override
  public final void applyMatrix(Matrix matrix) {
    super.applyMatrix(matrix);
    
    // The anchor is recomputed from the live bounding box on every call, so no refresh step caches
    // it; e.g. box left 10, right 50, top 100, bottom 60 with RIGHT alignment gives anchor (50,
    // 80).
    RectF boundingBox = this.boundingBox;
    annotation.getBoundingBox(boundingBox);
    PointF anchorPoint = this.anchorPoint;
    float alignedX;
    switch (horizontalAlignment) {
      case LEFT: {
        alignedX = boundingBox.left;
        break;
      }
      case RIGHT: {
        alignedX = boundingBox.right;
        break;
      }
      case CENTER: {
        alignedX = boundingBox.centerX();
        break;
      }
      // Any alignment value other than the three handled throws instead of leaving alignedX unset.
      default:
        throw new IllegalStateException(
            v_2.a(StringTable.get(4029)).append(horizontalAlignment).toString());
    }

    float alignedY;
    switch (verticalAlignment) {
      case TOP:
        alignedY = boundingBox.top;
        break;
      case BOTTOM:
        alignedY = boundingBox.bottom;
        break;
      case CENTER:
        alignedY = boundingBox.centerY();
        break;
      default:
        throw new IllegalStateException(
            v_2.a(StringTable.get(4029)).append(verticalAlignment).toString());
    }
    anchorPoint.set(alignedX, alignedY);

    PointF transformedPoint = this.transformedPoint;
    // The page-space anchor is mapped through the matrix into transformedPoint, which is then the
    // icon's centre.
    wp_2.a(anchorPoint, transformedPoint, matrix);
    RectF floatBounds = this.floatBounds;

    // With halfWidth and halfHeight of 12 and a mapped point (300, 400), the bounds become left
    // 288, top 388, right 312, bottom 412 before rounding into drawBounds.
    floatBounds.top = transformedPoint.y - (float) this.halfHeight;
    floatBounds.bottom = transformedPoint.y + (float) this.halfHeight;
    floatBounds.left = transformedPoint.x - (float) this.halfWidth;
    floatBounds.right = transformedPoint.x + (float) this.halfWidth;
    floatBounds.round(this.drawBounds);
  }

  @Override
  public final void unregister() {
    this.annotation.nativeWrapper.removeOnAnnotationPropertyChangeListener(this);
  }

  @Override
  public final void onAnnotationPropertyChange(Annotation annotation, int propertyId, Object oldValue, Object newValue) {
    // Only property 9 moves the icon; all other property changes are ignored here.
    if (propertyId == 9) {
      this.scheduleRefresh();
    }

  }
}
