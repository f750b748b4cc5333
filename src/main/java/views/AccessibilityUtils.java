package views;

import android.view.View;

/** View animations. */
public final class AccessibilityUtils {
    private AccessibilityUtils() {}

    /** Animates the view's properties. */
    public static ViewAnimation animate(View view) {
        return new ViewAnimation(view.animate());
    }
}
