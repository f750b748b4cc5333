/*
 * Paints a bitmap through a clamped BitmapShader and stretches it to fill the bounds on every
 * draw. It reports an intrinsic size scaled to the display density. The corner radius, alpha and
 * colour filter come from RoundedCornerDrawable.
 */
package drawables;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Shader;

/** A bitmap scaled to the drawable's bounds and clipped to rounded corners. */
public class BitmapRoundedCornerDrawable extends RoundedCornerDrawable {

    private final Bitmap bitmap;
    private final int density;

    public BitmapRoundedCornerDrawable(Resources resources, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.density = resources.getDisplayMetrics().densityDpi;
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getScaledWidth(density);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getScaledHeight(density);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        Matrix matrix = new Matrix();
        // ScaleToFit.FILL scales x and y independently, so the aspect ratio is not kept. For
        // example, a 200x100 bitmap in 100x100 bounds is squeezed to half its width.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, Matrix.ScaleToFit.FILL);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
