package app.branding;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** Base of the feed's side effects; also looks up the views of the view bindings. */
public abstract class CallbackWrapper {

    /** The view with the given id in rootView or below it, or null. */
    public static <T extends View> T findViewByIdRecursive(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
