/*
 * Draws a loaded image as a circle in an ImageView. The inherited callback e hands the resource to
 * k, which converts the Drawable to a Bitmap and centers it on a square canvas slightly larger
 * than its shorter side. When a border is set, k strokes a ring of that color. It then wraps the
 * square in a p4.g_2 with half the shorter side passed to c, and sets it on the view.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.helpers.ContentHelper;

import app.util.DisplayUtils;

import gc.b_2;

public final class CircleBitmapTarget extends b_2 {
    public final BorderColor2 border;
    public final ImageView imageView;

    public CircleBitmapTarget(@NonNull ImageView view, @Nullable BorderColor2 border) {
        super(view, 1);
        this.imageView = view;
        this.border = border;
    }

    @Override
    public void e(Object resource) {
        // The untyped resource is cast before forwarding, so a non-Drawable result throws
        // ClassCastException here.
        this.k((Drawable) resource);
    }

    @Override
    public void k(Drawable resource) {
        Bitmap bottomBitmap = ContentHelper.drawableToBitmap(resource);
        // When conversion yields null, nothing is drawn and the view keeps its current image.
        if (bottomBitmap != null) {
            BorderColor2 border = this.border;
            Integer borderColor;
            if (border != null) {
                borderColor = border.color;
            } else {
                borderColor = null;
            }
            Integer borderWidthPx;
            // The stroke width is a fixed 2 px whenever a border exists, whatever its color; a
            // null border leaves both values null so the stroke step is skipped.
            if (border != null) {
                borderWidthPx = 2;
            } else {
                borderWidthPx = null;
            }

            int width = bottomBitmap.getWidth();
            int height = bottomBitmap.getHeight();
            // The inset is half a dp in pixels, so it grows with screen density.
            int inset = (int) DisplayUtils.dpToPx(0.5F);
            // This uses the source's shorter side, not size: for 100x80 at 1 px inset, the radius
            // is 40 while the canvas is 81 wide.
            int cornerRadius = Math.min(width, height) / 2;
            int size = Math.min(width, height) + inset;

            // Square canvas slightly larger than the shorter side of the source
            Bitmap squareOutput = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(squareOutput);
            // Offsets of half of size minus each side center the image. For 100x80 at
            // size 81 it is drawn at (-9.5, 0.5), so 9.5 px are cropped from each side.
            canvas.drawBitmap(bottomBitmap, (size - width) / 2F, (size - height) / 2F, null);
            if (borderColor != null && borderWidthPx != null) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(borderWidthPx.intValue());
                paint.setColor(borderColor.intValue());
                paint.setAntiAlias(true);
                // Canvas width serves for both center coordinates, which holds because the bitmap
                // is square; the shifts round odd sizes down, so size 81 gives center 40 and
                // radius 40.
                canvas.drawCircle(canvas.getWidth() >> 1, canvas.getWidth() >> 1, size >> 1, paint);
            }

            // Resources come from the application instance, not from the view's context.
            Resources resources = PrireRoApplication.instance.getResources();
            p4.g_2 circleDrawable = new p4.g_2(resources, squareOutput);
            circleDrawable.c(cornerRadius);
            circleDrawable.d.setAntiAlias(true);
            // Requests a redraw after the settings above change the drawable.
            circleDrawable.invalidateSelf();
            this.imageView.setImageDrawable(circleDrawable);
        }

    }
}
