package app.pdf.view;

import android.graphics.Matrix;

/**
 * Provides the transformation from page coordinates to view coordinates.
 */
public interface ViewTransformProvider {
    /**
     * Maps coordinates on the given page index into view coordinates.
     */
    Matrix getPageToViewTransformation(int pageIndex, Matrix matrix);
}
