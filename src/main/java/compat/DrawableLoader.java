package compat;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups of the support library (getColor, getDrawable, getMainExecutor...) under the
 * name its callers import.
 */
public class DrawableLoader extends ContextCompat {

    protected DrawableLoader() {
    }
}
