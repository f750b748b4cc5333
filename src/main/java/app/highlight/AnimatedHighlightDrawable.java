/*
 * Draws one rounded highlight around a link annotation's bounding box and animates it once. On the
 * first draw it pulses outwards and back, then fades out. applyMatrix maps the annotation box into
 * view coordinates and derives the corner radius and bounds. draw then paints the stored rect,
 * grown by expansion. HighlightAnimatorListener writes expansion and the alpha of the two static
 * paints during the animation, and each update invalidates the drawable so draw runs again. The
 * paints and the scratch rect are static, so every instance shares them.
 */
package app.highlight;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import annotation.drawables.MatrixDrawable;

import annotations.LinkAnnotation;

import com.pspdfkit.internal.ik_2;

import text.StringTable;

public final class AnimatedHighlightDrawable extends MatrixDrawable {
    /**
     * Scratch rect shared by all instances and reused on every draw to avoid allocating, so draws
     * of different instances must not overlap.
     */
    public static final RectF tmpRect;
    public static final Paint strokePaint;
    public static final Paint fillPaint = new Paint();
    public final LinkAnnotation annotation;
    public int padding;
    public int maxSize;
    public int minSize;
    public float scaleRatio;
    public int pulseSize;
    public final RectF highlightRect;
    /**
     * True until the first draw starts the animation; the constructor sets it, so the pulse runs
     * once per instance.
     */
    public boolean animating;
    public float cornerRadius;
    /**
     * Outward growth in pixels on each side, written by the pulse animation; 0 draws the rect
     * unchanged.
     */
    public float expansion;

    static {
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
        tmpRect = new RectF();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(mode);
        // Both paints use DARKEN and start at alpha 120; draw resets them to 120 before each fade,
        // since an earlier fade leaves them at 0.
        fillPaint.setAlpha(120);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(mode);
        strokePaint.setAlpha(120);
    }

    public AnimatedHighlightDrawable(LinkAnnotation annotation) {
        ik_2.a(annotation, StringTable.get(682));
        this.annotation = annotation;
        this.highlightRect = new RectF();
        this.animating = true;
    }


    @Override
    public final void applyMatrix(Matrix matrix) {
        ik_2.a(matrix, "matrix");
        ik_2.a(matrix, "matrix");
        this.matrix.set(matrix);
        this.cornerRadius = this.minSize;
        RectF tmp = new RectF();
        RectF rect = highlightRect;
        tmp.set(this.annotation.getBoundingBox(null));
        tmp.inset(-this.padding, this.padding);
        rect.set(tmp);
        matrix.mapRect(rect);
        // The radius is the rect height times scaleRatio, clamped to minSize..maxSize and never
        // below minSize set above; e.g. height 40, scaleRatio 0.5, min 4, max 16 gives min(20, 16)
        // = 16.
        this.cornerRadius = Math.max(this.cornerRadius, Math.max(this.minSize, Math.min(rect.height() * this.scaleRatio, this.maxSize)));
        // Left and top are truncated and right and bottom rounded up so the integer bounds cover
        // the fractional rect, e.g. 10.7..20.2 becomes 10..21.
        getBounds().set((int) rect.left, (int) rect.top, (int) Math.ceil(rect.right), (int) Math.ceil(rect.bottom));
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.animating) {
            this.animating = false;
            // The alphas must be reset before the fade animator is built, because it starts from
            // the current fill alpha.
            fillPaint.setAlpha(120);
            strokePaint.setAlpha(120);
            ValueAnimator highlight = ValueAnimator.ofFloat(0.0f, this.pulseSize);
            highlight.addUpdateListener(new HighlightAnimatorListener(this, 0));
            highlight.setDuration(150);
            highlight.setInterpolator(new DecelerateInterpolator());
            // Repeat mode 2 is REVERSE with one repeat, so expansion goes from 0 to pulseSize and
            // back to 0 over 300 ms in total.
            highlight.setRepeatMode(2);
            highlight.setRepeatCount(1);
            ValueAnimator highlight2 = ValueAnimator.ofInt(fillPaint.getAlpha(), 0);
            highlight2.addUpdateListener(new HighlightAnimatorListener(this, 1));
            highlight2.setDuration(1500);
            highlight2.setInterpolator(new AccelerateInterpolator());
            AnimatorSet highlight4 = new AnimatorSet();
            // The 1500 ms fade from 120 to 0 starts only after the pulse has ended.
            highlight4.playSequentially(highlight, highlight2);
            highlight4.start();
            invalidateSelf();
        }
        RectF highlight5 = tmpRect;
        highlight5.set(this.highlightRect);
        if (this.expansion != 0.0f) {
            float outset = -this.expansion;
            // A negative inset grows the rect by expansion on each side, e.g. a 100 px wide rect
            // with expansion 5 is drawn 110 px wide.
            highlight5.inset(outset, outset);
        }
        canvas.drawRoundRect(highlight5, this.cornerRadius, this.cornerRadius, fillPaint);
        canvas.drawRoundRect(highlight5, this.cornerRadius, this.cornerRadius, strokePaint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the highlight is drawn with partial alpha.
        return -3;
    }
}
