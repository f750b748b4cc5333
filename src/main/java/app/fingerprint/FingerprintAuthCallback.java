/*
 * Turns framework fingerprint authentication callbacks into updates of an icon and a text view
 * held through weak references, and into calls on a FingerprintListener. Failures and help
 * messages show an error state. A shared reset action, posted on the text view, restores the hint
 * state 1600 ms later. A hard error also posts a kind-1 action on the icon that calls
 * listener.onError() after the same delay, unless cancelled is set. Success removes any pending
 * reset and reports to the listener only while the text view is alive.
 */
package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jnj.prirero.events.R;

import app.i18n.TranslationProvider;
import app.services.AppContainer;

import text.StringTable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Callback for handling different possible results of fingerprint auth.
 */
@SuppressWarnings("deprecation")
public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public CancellationSignal cancellationSignal;
    /**
     * Read only by onAuthenticationError; while true, that callback updates no view and posts no
     * onError.
     */
    public boolean cancelled;
    public final TranslationProvider localizer = AppContainer.userSessionServiceProvider();
    /**
     * A single shared instance, so removeCallbacks in showError and onAuthenticationSucceeded can
     * cancel a reset posted earlier.
     */
    public final FingerprintAction resetAction = new FingerprintAction(this, 0);
    public final FingerprintManager fingerprintManager;
    public final WeakReference iconRef;
    /**
     * Weak references, so this callback does not keep either view from being collected.
     */
    public final WeakReference textRef;
    public final FingerprintListener listener;

    public FingerprintAuthCallback(FingerprintManager fingerprintManager, ImageView icon, TextView text,
            FingerprintListener listener) {
        this.fingerprintManager = fingerprintManager;
        iconRef = new WeakReference<>(icon);
        textRef = new WeakReference<>(text);
        this.listener = listener;
    }

    /**
     * Shows the message as an error and resets the views to the hint state after a delay.
     */
    public final void showError(CharSequence message) {
        Reference textRef = this.textRef;
        if (textRef.get() != null) {
            Reference iconRef = this.iconRef;
            if (iconRef.get() != null) {
                ((ImageView) iconRef.get()).setImageResource(R.drawable.ic_fingerprint_error);
                ((TextView) textRef.get()).setText(message);
                ((TextView) textRef.get())
                        .setTextColor(((TextView) textRef.get()).getResources().getColor(R.color.warning_color, null));
                View view = (TextView) textRef.get();
                FingerprintAction resetAction = this.resetAction;
                // Removing before posting keeps only one reset pending. For example, errors at 0
                // ms and 1000 ms leave just the reset at 2600 ms, so the second message stays
                // visible for the full 1600 ms.
                view.removeCallbacks(resetAction);
                ((TextView) textRef.get()).postDelayed(resetAction, 1600L);
            }
        }
    }

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errorString) {
        // Everything here depends on the icon still existing. If only the text view is gone,
        // showError changes nothing, but onError is still posted.
        if (!cancelled) {
            Reference iconRef = this.iconRef;
            if (iconRef.get() != null) {
                showError(errorString);
                ((ImageView) iconRef.get()).postDelayed(new FingerprintAction(this, 1), 1600L);
            }
        }
    }

    @Override
    public final void onAuthenticationFailed() {
        // A failed match shows the localized string table entry 5247 rather than a
        // framework-supplied string.
        showError(localizer.localize(StringTable.get(5247)));
    }

    @Override
    public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Reference textRef = this.textRef;
        // If the text view has been collected, the success is dropped and
        // listener.onAuthenticated() is not called.
        if (textRef.get() != null) {
            ((TextView) textRef.get()).removeCallbacks(resetAction);
            listener.onAuthenticated();
        }
    }
}
