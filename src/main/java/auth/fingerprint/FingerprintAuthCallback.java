/*
 * Drives a fingerprint prompt's icon and status text from FingerprintManager callbacks. Failures,
 * help messages and errors show a warning state, and a shared mode 0 FingerprintResetRunnable puts
 * the hint back 1600 ms later. Success cancels that pending reset and tells the listener. An
 * error, unless selfCancelled is set, also schedules a mode 1 runnable that reports onError to the
 * listener.
 */
package auth.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.jnj.prirero.events.R;

import app.i18n.TranslationProvider;
import app.services.AppContainer;
import text.StringTable;

public final class FingerprintAuthCallback
extends FingerprintManager.AuthenticationCallback {
    public CancellationSignal cancellationSignal;
    public final FingerprintResultListener callback;
    public final ImageView icon;
    public final FingerprintResetRunnable resetHintRunnable;
    /**
     * While this is true, onAuthenticationError does nothing: no message is shown and the listener
     * hears nothing.
     */
    public boolean selfCancelled;
    public final TextView statusText;
    public final TranslationProvider strings = AppContainer.userSessionServiceProvider();
    public final FingerprintManager fingerprintManager;

    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView imageView, TextView textView, FingerprintResultListener fingerprintCallback) {
        // A single reset instance is kept so that showError and onAuthenticationSucceeded can
        // remove it before posting again.
        this.resetHintRunnable = new FingerprintResetRunnable(this, 0);
        this.fingerprintManager = fingerprintManager;
        this.icon = imageView;
        this.statusText = textView;
        this.callback = fingerprintCallback;
    }

    public final void showError(CharSequence charSequence) {
        this.icon.setImageResource(R.drawable.ic_fingerprint_error);
        this.statusText.setText(charSequence);
        TextView textView = this.statusText;
        textView.setTextColor(textView.getResources().getColor(R.color.warning_color, null));
        // Removing the reset first keeps only one pending, so each new message restarts the 1600
        // ms window. Otherwise an older reset could clear a newer warning early.
        this.statusText.removeCallbacks(this.resetHintRunnable);
        this.statusText.postDelayed(this.resetHintRunnable, 1600L);
    }

    @Override
    public final void onAuthenticationError(int n, CharSequence charSequence) {
        if (!this.selfCancelled) {
            this.showError(charSequence);
            // This runnable is posted on the icon, not on the status text, so the removeCallbacks
            // calls on statusText do not cancel it. The listener gets onError 1600 ms after the
            // error.
            this.icon.postDelayed(new FingerprintResetRunnable(this, 1), 1600L);
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        this.showError(this.strings.translate(StringTable.get(3632)));
    }

    @Override
    public final void onAuthenticationHelp(int n, CharSequence charSequence) {
        this.showError(charSequence);
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        // Drops a pending hint reset so it cannot overwrite the view after a match.
        this.statusText.removeCallbacks(this.resetHintRunnable);
        this.callback.onAuthenticated();
    }
}
