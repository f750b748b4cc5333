package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Builds an alert dialog: a sets cancelable, c the message, i the positive button, l shows it. */
public class m_2 {
    public final i_2 a_4;

    public m_2(Context context) {
        this.a_4 = new i_2(context);
    }

    public m_2 setView(View view) {
        a_4.view = view;
        return this;
    }

    public m_2 a(boolean cancelable) {
        a_4.n = cancelable;
        return this;
    }

    public m_2 c(int messageId) {
        a_4.g = a_4.a.getText(messageId);
        return this;
    }

    public m_2 i(CharSequence text, DialogInterface.OnClickListener listener) {
        a_4.h = text;
        a_4.i = listener;
        return this;
    }

    public n_2 l() {
        n_2 dialog = new n_2(a_4.a, a_4);
        dialog.show();
        return dialog;
    }
}
