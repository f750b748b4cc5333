/*
 * A Runnable bound to a FingerprintAuthCallback, whose branch is fixed by kind. Kind 0 restores
 * the hint state: if both weakly held views still exist, the text gets the hint colour and the
 * localized string table entry 5210, and the icon gets ic_fingerprint_icon. Any other kind calls
 * the callback's listener.onError(). FingerprintAuthCallback posts kind 0 after each error it
 * shows and kind 1 after an authentication error.
 */
package app.fingerprint;

import android.widget.ImageView;
import android.widget.TextView;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FingerprintAction implements Runnable {
    public final int kind;
    public final FingerprintAuthCallback callback;

    public FingerprintAction(FingerprintAuthCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int i = this.kind;
        FingerprintAuthCallback fingerprintAuthCallback = this.callback;
        switch (i) {
            case 0:
                // Either view may already have been collected, since both are weak references. In
                // that case the reset does nothing and the views keep whatever they showed.
                if (fingerprintAuthCallback.textRef.get() != null && fingerprintAuthCallback.iconRef.get() != null) {
                    TextView textView = (TextView) fingerprintAuthCallback.textRef.get();
                    textView.setTextColor(textView.getResources().getColor(R.color.hint_color, null));
                    ((TextView) fingerprintAuthCallback.textRef.get()).setText(
                            fingerprintAuthCallback.localizer.localize(StringTable.get(5210))
                    );
                    ((ImageView) fingerprintAuthCallback.iconRef.get()).setImageResource(R.drawable.ic_fingerprint_icon);
                    return;
                }
                return;
            default:
                fingerprintAuthCallback.listener.onError();
                return;
        }
    }
}
