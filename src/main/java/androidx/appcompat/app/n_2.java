package androidx.appcompat.app;

import android.content.Context;

/** An alert dialog built from the params of an m_2 builder. */
public class n_2 extends AlertDialog {
    public n_2(Context context, i_2 params) {
        super(context, 0);
        params.apply(this);
    }
}
