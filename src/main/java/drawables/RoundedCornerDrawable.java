/*
 * Holds the shared anti-aliased Paint and the corner radius that subclasses draw with. Each setter
 * stores the new state and calls invalidateSelf, so the next draw uses it.
 */
package drawables;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A drawable painted with rounded corners of a settable radius (px). */
public abstract class RoundedCornerDrawable extends Drawable {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float cornerRadius;

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always TRANSLUCENT, since rounded corners leave transparent pixels at the edges.
        return PixelFormat.TRANSLUCENT;
    }
}
