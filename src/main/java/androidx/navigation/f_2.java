package androidx.navigation;

import android.view.View;

/** a finds the navigation controller of the navigation host that holds a view. */
public final class f_2 {
    private f_2() {
    }

    public static NavController a(View view) {
        return Navigation.findNavController(view);
    }
}
