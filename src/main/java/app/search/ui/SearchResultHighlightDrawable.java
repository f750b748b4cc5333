/*
 * Draws the highlight for one search result as a rounded rect for each page rectangle of its text
 * block. applyStyle copies colors and sizes from a style object. applyMatrix maps each page rect
 * into view coordinates and derives one shared corner radius and the union bounds. draw paints
 * every mapped rect with a MULTIPLY fill and, for outlined results, an OVERLAY stroke, and
 * outlined drawables also start a short pulse on their first draw. The paints and the scratch rect
 * are static, so colors set by applyStyle apply to every instance.
 */
package app.search.ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import annotation.drawables.MatrixDrawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.mm_2;

import app.share.SearchResult;

import text.StringTable;

import animation.DrawableAnimatorListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchResultHighlightDrawable extends MatrixDrawable {

    public static final RectF tmpRect = new RectF();
    public static final Paint fillPaint = new Paint();
    public static final Paint strokePaint = new Paint();

    public final SearchResult result;
    /**
     * One mapped rect per page rect, sized once in the constructor; applyMatrix indexes it by page
     * rect position, so the text block must not gain rects later.
     */
    public final ArrayList rects;
    public int defaultPadding;
    public int notePadding;
    public int pulseAlpha;
    public float scaleRatio;
    public int minSize;
    public int maxSize;
    public int noteSize;

    public float cornerRadius;
    public boolean animating; // whether the pulse animation has yet to run

    /**
     * True for the selected result; it adds the stroke and enables the first-draw pulse.
     */
    public final boolean outlined;

    /**
     * Outward growth per side used by draw; 0 draws the rects at their mapped size.
     */
    public float expansion;

    static {
        PorterDuffXfermode overlay = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);
        PorterDuffXfermode multiply = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(multiply);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(overlay);
    }

    public SearchResultHighlightDrawable(SearchResult result, boolean outlined) {
        this.result = result;
        // Only outlined highlights pulse, so animating starts out equal to outlined.
        animating = outlined;
        this.outlined = outlined;
        this.rects = new ArrayList(result.textBlock.pageRects.size());
        for (int i = 0; i < result.textBlock.pageRects.size(); ++i) {
            this.rects.add(new RectF());
        }
    }

    /**
     * Until this runs, the padding, pulse and corner-limit fields are 0. Colors and stroke width
     * go into the static paints, so the most recent call decides them for every instance, while
     * the size fields stay per instance.
     */
    public final void applyStyle(mm_2 style, int noteSize) {
        fillPaint.setColor(style.a);
        strokePaint.setColor(style.b);
        strokePaint.setStrokeWidth(style.c);
        defaultPadding = style.d;
        notePadding = style.e;
        pulseAlpha = style.f;
        scaleRatio = style.g;
        minSize = style.h;
        maxSize = style.i;
        this.noteSize = noteSize;
        invalidateSelf();
    }

    @Override
    public final void applyMatrix(Matrix matrix) {
        ik_2.a(matrix, StringTable.get(463));
        this.matrix.set(matrix);
        cornerRadius = minSize;
        RectF tmp = new RectF();
        for (int i = 0; i < result.textBlock.pageRects.size(); i++) {
            RectF rect = (RectF) rects.get(i);

            tmp.set(result.textBlock.pageRects.get(i));
            // Results tied to an annotation use notePadding and others use defaultPadding; the
            // inset is negative horizontally and positive vertically, applied before mapping.
            if (result.annotation != null) {
                tmp.inset(-notePadding, (float) notePadding);
            } else {
                tmp.inset(-defaultPadding, (float) defaultPadding);
            }
            rect.set(tmp);
            matrix.mapRect(rect);

            if (result.annotation != null && result.annotation.getType() == AnnotationType.NOTE) {
                // A note annotation is replaced by a square centered on the mapped rect with
                // half-side noteSize/2 + notePadding, e.g. noteSize 32 and notePadding 4 give a 40
                // by 40 square.
                int size = (noteSize / 2) + notePadding;
                float centerX = rect.centerX();
                float centerY = rect.centerY();
                rect.set(centerX - (float) size, centerY - ((float) size), rect.centerX() + ((float) size), rect.centerY() + ((float) size));
            }

            // The radius is the largest, over all rects, of height times scaleRatio clamped to
            // minSize..maxSize, so every rect is drawn with the same radius.
            cornerRadius = Math.max(cornerRadius, Math.max((float) minSize, Math.min(rect.height() * scaleRatio, (float) maxSize)));
            int left = (int) rect.left;
            int top = (int) rect.top;
            int right = (int) Math.ceil(rect.right);
            int ceil = (int) Math.ceil(rect.bottom);
            // The first rect sets the bounds and later ones are unioned in, with outer edges
            // rounded outward to whole pixels. With no page rects the bounds are left as they
            // were.
            if (i == 0) {
                getBounds().set(left, top, right, ceil);
            } else {
                getBounds().union(left, top, right, ceil);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (animating) {
            animating = false;
            // Animates from 0 to pulseAlpha over 150 ms, then once in reverse (mode 2 is REVERSE),
            // giving a 300 ms pulse; updates go to DrawableAnimatorListener with kind 2.
            ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, (float) pulseAlpha});
            ofFloat.addUpdateListener(new DrawableAnimatorListener(this, 2));
            ofFloat.setDuration(150);
            ofFloat.setInterpolator(new DecelerateInterpolator());
            ofFloat.setRepeatMode(2);
            ofFloat.setRepeatCount(1);
            ofFloat.start();
            // Requests another frame so the animated values get drawn.
            invalidateSelf();
        }

        Iterator it = this.rects.iterator();
        while (it.hasNext()) {
            RectF rectF = (RectF) it.next();
            // Each rect is copied into the shared scratch rect, so expanding it leaves the stored
            // mapped rect intact.
            tmpRect.set(rectF);
            if (expansion != 0.0f) {
                RectF rectF2 = tmpRect;
                // A negative inset grows the rect by expansion on every side.
                rectF2.inset(-expansion, -expansion);
            }
            canvas.drawRoundRect(tmpRect, cornerRadius, cornerRadius, fillPaint);
            if (outlined) {
                RectF rectF3 = tmpRect;
                canvas.drawRoundRect(rectF3, cornerRadius, cornerRadius, strokePaint);
            }
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

}
