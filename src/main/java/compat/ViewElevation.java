package compat;

import androidx.core.view.ViewCompat;

/** The app's name for ViewCompat: elevation and the other view helpers across API levels. */
public final class ViewElevation extends ViewCompat {
    private ViewElevation() {
    }
}
