package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** What an alert dialog is built from: c icon, f title, g message, h/i positive and l/m negative button, n cancelable. */
public class i_2 {
    public final Context a;
    public int c;
    public CharSequence f;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence l;
    public DialogInterface.OnClickListener m;
    public boolean n = true;
    public View view;

    public i_2(Context context) {
        this.a = context;
    }

    public void apply(AlertDialog dialog) {
        if (c != 0) dialog.setIcon(c);
        if (f != null) dialog.setTitle(f);
        if (g != null) dialog.setMessage(g);
        if (h != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, h, i);
        if (l != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, l, m);
        if (view != null) dialog.setView(view);
        dialog.setCancelable(n);
        dialog.setCanceledOnTouchOutside(n);
    }
}
