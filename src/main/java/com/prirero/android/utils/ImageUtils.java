/*
 * Makes blurred thumbnails of views. captureScaledBitmap draws a view into a bitmap at 30% size,
 * and blur smooths such a bitmap in place through RenderScript. init must run before blur, because
 * blur uses the RenderScript context that init stores on the shared instance.
 */
package com.prirero.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import com.prirero.android.PrireRoApplication;

import text.StringTable;

public final class ImageUtils {

    public static ImageUtils instance;

    public RenderScript renderScript;

    public static void init(final PrireRoApplication app) {
        // Repeated calls return early here, so the first context created is kept.
        if (instance != null) {
            return;
        }

        instance = new ImageUtils();
        instance.renderScript = RenderScript.create(app);
    }

    /**
     * Expects 8-bit four-channel pixels matching U8_4, which ARGB_8888 bitmaps from
     * captureScaledBitmap have. The blurred result overwrites the input bitmap.
     */
    public final void blur(final Bitmap bitmap) {
        if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            throw new IllegalArgumentException("width and height must be > 0");
        }

        final Allocation inAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        final Allocation outAllocation = Allocation.createTyped(
            renderScript,
            inAllocation.getType()
        );
        final ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // 25 is the highest radius ScriptIntrinsicBlur accepts.
        blur.setRadius(25);
        blur.setInput(inAllocation);
        blur.forEach(outAllocation);
        outAllocation.copyTo(bitmap);

        // The allocations and the script are released after each call, so nothing is kept between
        // blurs.
        inAllocation.destroy();
        outAllocation.destroy();
        blur.destroy();
    }

    public static Bitmap captureScaledBitmap(final View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new IllegalArgumentException(StringTable.get(1694));
        }

        // Example: a 1080x1920 view yields a 324x576 bitmap; the int casts drop any fraction.
        final float scale = 0.3f;
        final Bitmap bitmap = Bitmap.createBitmap(
            (int)(view.getWidth() * scale),
            (int)(view.getHeight() * scale),
            Bitmap.Config.ARGB_8888
        );

        final Canvas canvas = new Canvas(bitmap);
        final Matrix matrix = new Matrix();
        // Shrinks all drawing by the same factor so the whole view fits the smaller bitmap.
        matrix.preScale(scale, scale);
        canvas.setMatrix(matrix);
        view.draw(canvas);

        return bitmap;
    }
}
