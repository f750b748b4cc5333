/*
 * Drawable base holding a Matrix; subclasses define how applyMatrix takes a transformation.
 */
package annotation.drawables;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class MatrixDrawable extends Drawable {
    public final Matrix matrix = new Matrix();

    public abstract void applyMatrix(Matrix transformation);
}
