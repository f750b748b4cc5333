package views;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** Looks up the views of the view bindings. */
public final class ViewFinder {

    /** The view with the given id in rootView or below it, or null. */
    public static <T extends View> T findViewByIdRecursive(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
