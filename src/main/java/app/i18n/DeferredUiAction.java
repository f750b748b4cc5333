/*
 * Runnable whose int mode picks one of two UI jobs over two untyped arguments. Mode 0 treats b as
 * an InputMethodManager and c as a View, and forces the keyboard open for that view. Any other
 * mode treats b as a Context and c as a String, and shows a long toast.
 */
package app.i18n;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public final class DeferredUiAction implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public DeferredUiAction(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void run() {
        int i = this.a;
        Object obj = this.c;
        Object obj2 = this.b;
        switch (i) {
            case 0:
                ((InputMethodManager) obj2).showSoftInput((View) obj, 2);
                return;
            default:
                Toast.makeText((Context) obj2, (String) obj, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
