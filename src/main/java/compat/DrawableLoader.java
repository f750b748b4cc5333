package compat;

import androidx.core.content.ContextCompat;

/** The app's name for ContextCompat: colours, drawables and the main executor of a context. */
public final class DrawableLoader extends ContextCompat {
    private DrawableLoader() {
    }
}
