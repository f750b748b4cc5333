/*
 * Delayed task posted by FingerprintAuthCallback that works on that callback's views, strings and
 * listener. Mode 0 restores the hint color, the translated hint text and the default fingerprint
 * icon. Any other mode forwards an error to the listener.
 */
package auth.fingerprint;

import android.widget.TextView;

import com.jnj.prirero.events.R;

import text.StringTable;

public final class FingerprintResetRunnable
implements Runnable {
    // 0: restores the hint state, otherwise reports the error to the callback.
    public final int mode;
    public final FingerprintAuthCallback owner;

    public FingerprintResetRunnable(FingerprintAuthCallback fingerprintAuthenticationCallback, int n) {
        this.mode = n;
        this.owner = fingerprintAuthenticationCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TextView textView = this.owner.statusText;
                textView.setTextColor(textView.getResources().getColor(R.color.hint_color, null));
                String string2 = this.owner.strings.translate(StringTable.get(3643));
                this.owner.statusText.setText((CharSequence)string2);
                this.owner.icon.setImageResource(R.drawable.ic_fp_40px);
                return;
            }
            default: {
                // This branch runs 1600 ms after an authentication error that arrived while
                // selfCancelled was false.
                this.owner.callback.onError();
                return;
            }
        }
    }
}
