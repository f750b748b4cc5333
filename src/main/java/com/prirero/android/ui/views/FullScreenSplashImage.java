/*
 * Shows a splash image that covers the whole screen while keeping its aspect ratio, centred and
 * cropped, through an image matrix based on the display size. The matrix is built once, on the
 * first frame or drawable set that has a drawable. setAlreadyRendered(false) makes the next one
 * rebuild it.
 */
package com.prirero.android.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import text.StringTable;

public class FullScreenSplashImage extends AppCompatImageView {

    private boolean alreadyRendered = false;

    public FullScreenSplashImage(Context context) {
        this(context, null);
    }

    public FullScreenSplashImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenSplashImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupScaleMatrix() {

        Drawable drawable = getDrawable();
        // Without a drawable the flag stays false, so a later setFrame or setImageDrawable
        // retries.
        if (drawable == null) return;

        Matrix matrix = new Matrix();

        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();

        // Gets the window manager through a service name taken from the string table.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(StringTable.get(5391));
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        float scaleX = (float) screenWidth / (float) imageWidth;
        float scaleY = (float) screenHeight / (float) imageHeight;
        // The larger scale covers the screen. For example, a 1000x1000 image on a 1080x1920 screen
        // scales by max(1.92, 1.08) = 1.92, giving 1920x1920, with 420 px cut off on each side.
        float scale = Math.max(scaleY, scaleX);

        // The image is centred on the origin, scaled there, and then moved to the screen centre,
        // so any overflow is cut equally from both sides.
        matrix.setTranslate(-imageWidth / 2f, -imageHeight / 2f);
        matrix.postScale(scale, scale, 0, 0);
        matrix.postTranslate(screenWidth / 2f, screenHeight / 2f);

        setImageMatrix(matrix);

        // Stops the matrix from being rebuilt on every layout pass.
        alreadyRendered = true;
    }

    public void setAlreadyRendered(boolean alreadyRendered) {
        this.alreadyRendered = alreadyRendered;
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {

        // The matrix is built before the frame is applied, when the view is first laid out.
        if (!alreadyRendered) setupScaleMatrix();

        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        // Covers a drawable that is set after the first layout.
        if (!alreadyRendered) setupScaleMatrix();
    }
}
