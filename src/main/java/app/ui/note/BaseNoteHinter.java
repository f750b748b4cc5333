/*
 * Base for drawables that show a small note icon over an annotation. The constructor fixes the
 * icon size, alpha and tint from a NoteHinterThemeConfiguration; subclasses set anchorPoint and
 * turn it into drawBounds in applyMatrix. draw paints the wrapped drawable into drawBounds only
 * while the annotation has instant comments or non-empty contents. scheduleRefresh hands this
 * hinter to a RefreshRunnable; subclasses override it to update the anchor first.
 */
package app.ui.note;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import annotations.Annotation;

import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.t_2;
import com.pspdfkit.internal.uf_2;

import annotation.drawables.MatrixDrawable;
import graphics.DrawableTinter;
import tasks.RefreshRunnable;
import text.StringTable;

public abstract class BaseNoteHinter extends MatrixDrawable {
  public static final int DEFAULT_VALUE = 0;
  /**
   * Page-space point the icon is positioned from; it starts at (0, 0) until a subclass sets it.
   */
  public PointF anchorPoint = new PointF();
  public final Annotation annotation;
  /**
   * Pixel rectangle draw uses; it stays empty until a subclass's applyMatrix fills it.
   */
  public final Rect drawBounds = new Rect();
  public final Drawable drawable;
  public final int height;
  public final int halfHeight;
  /**
   * boundingBox, floatBounds and transformedPoint are scratch objects reused on each call, so
   * their values only last until the next update.
   */
  public final RectF boundingBox = new RectF();
  public final int width;
  public final int halfWidth;
  public final RectF floatBounds = new RectF();
  public final PointF transformedPoint = new PointF();

  public BaseNoteHinter(Drawable drawable, Annotation annotation, NoteHinterThemeConfiguration themeConfiguration) {
    ik_2.a(drawable, StringTable.get(4042));
    ik_2.a(annotation, "annotation");
    ik_2.a(themeConfiguration, "annotationNoteHinterThemeConfiguration");
    this.drawable = drawable;
    this.annotation = annotation;
    // With intrinsic size on, width and height come from the drawable itself and the configured
    // size is ignored.
    if (themeConfiguration.useIntrinsicSize) {
      this.width = drawable.getIntrinsicWidth();
      this.height = drawable.getIntrinsicHeight();
    } else {
      this.width = themeConfiguration.width;
      this.height = themeConfiguration.height;
    }

    // Integer division, so an odd size of 25 gives a half of 12.
    this.halfWidth = this.width / 2;
    this.halfHeight = this.height / 2;
    this.setAlpha(themeConfiguration.alpha);
    DrawableTinter.tint(drawable, themeConfiguration.color);
  }
  
  @Override
  public void applyMatrix(Matrix matrix) {
    ik_2.a(matrix, "matrix");
    // Subclasses read this stored copy or the argument; both hold the same values after this line.
    this.matrix.set(matrix);
  }
  
  public void scheduleRefresh() {
    ((t_2) uf_2.u()).b(new RefreshRunnable(this, 22));
  }

  @Override
  public final void draw(Canvas canvas) {
    Annotation annotation = this.annotation;

    // The icon is hidden rather than removed when the annotation carries no comment, so the hinter
    // stays cached.
    boolean hasUserComment = annotation.nativeWrapper.hasInstantComments() || !TextUtils.isEmpty(annotation.getContents());

    if (hasUserComment) {
      this.drawable.setBounds(this.drawBounds);
      this.drawable.draw(canvas);
    }

  }
  
  /**
   * Subclasses remove the property-change listener they added in their constructor.
   */
  abstract void unregister();

  @Override
  public final void setAlpha(int alpha) {
    // Alpha goes straight to the wrapped drawable, which the constructor also uses to apply the
    // theme alpha.
    this.drawable.setAlpha(alpha);
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
  }

  @Override
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
