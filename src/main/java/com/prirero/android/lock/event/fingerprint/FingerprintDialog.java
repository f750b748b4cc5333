/*
 * Shows a non-cancellable dialog that unlocks an event with a fingerprint, with a button that
 * closes the dialog instead. onCreateView builds the translated labels and creates a
 * FingerprintAuthCallback that holds the fingerprint manager, the icon, the hint view and the
 * cancellation signal. onResume starts authentication with the crypto object given through
 * setCryptoObject, while onPause and hide cancel it through the callback's signal. On success,
 * onAuthenticated hides the parent lock view and then this dialog. onCreateView must run before
 * onResume, onPause or hide, since all three read fingerprintCallback.
 */
package com.prirero.android.lock.event.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.i18n.TranslationProvider;
import app.services.AppContainer;

import auth.fingerprint.FingerprintAuthCallback;
import auth.fingerprint.FingerprintCipherManager;
import auth.fingerprint.FingerprintCryptoProvider;
import auth.fingerprint.FingerprintDialogContract;
import auth.fingerprint.FingerprintResultListener;

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;
import com.prirero.android.lock.event.managers.EventLockManager;
import com.prirero.android.lock.event.show.ShowLockFragment;

import text.StringTable;

public class FingerprintDialog extends DialogFragment implements FingerprintResultListener, FingerprintDialogContract {

    private static final String TITLE_TEXT = "event_lock.label.unlock_event";

    private static final String BUTTON_TEXT = "event_lock.label.enter_master_password";

    private static final String HINT_TEXT = "event_lock.label.touch_sensor";

    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "event_lock.error.fingerprint_setup_android";

    /**
     * Set from outside before the dialog resumes; while it is null, onResume never starts
     * listening.
     */
    private FingerprintManager.CryptoObject cryptoObject;

    private TranslationProvider trHelper = AppContainer.userSessionServiceProvider();
    private FingerprintCryptoProvider userActionListener;

    /**
     * Created in onCreateView and shared with onResume, onPause and hide, which start and stop
     * listening through its cancellationSignal and selfCancelled fields.
     */
    private FingerprintAuthCallback fingerprintCallback;

    /**
     * The cast requires any parent fragment to be a ShowLockFragment; with no parent, nothing is
     * hidden.
     */
    private void dismissLockView() {
        if (getParentFragment() != null) {
            ((ShowLockFragment)getParentFragment()).hideView();
        }
    }

    /**
     * Only this dialog closes and listening stops; the parent lock view stays on screen.
     */
    private void handleUseMasterButtonClick(View view) {
        hide();
    }

    public static FingerprintDialog newInstance() {
        return new FingerprintDialog();
    }

    /**
     * Shows a warning if the device has no fingerprint hardware or no fingerprint is registered on it,
     * otherwise hides the warning
     */
    private  void showNoFingerprintAlertIfNecessary(View view) {
        FingerprintManager fingerprintManager = this.fingerprintCallback.fingerprintManager;
        // The sensor counts as usable only if hardware exists and at least one fingerprint is
        // enrolled, the same test onResume uses before listening.
        boolean isFingerPrintReadyForUse = fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();

        if (!isFingerPrintReadyForUse) {
            TextView noFingerprintAlert = (TextView) view.findViewById(R.id.noFingerprintAlertTextView);
            noFingerprintAlert.setText(trHelper.translate(StringTable.get(7455)));
            noFingerprintAlert.setVisibility(TextView.VISIBLE);
        } else {
            view.findViewById(R.id.noFingerprintAlertTextView).setVisibility(TextView.GONE);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(trHelper.translate(TITLE_TEXT));
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // button or a successful match.
        setCancelable(false);

        View view = inflater.inflate(R.layout.fingerprint_dialog, container, false);

        TextView label = view.findViewById(R.id.fingerprintHint);
        label.setText(trHelper.translate(HINT_TEXT));

        Button useMasterButton = view.findViewById(R.id.use_master_button);
        useMasterButton.setText(trHelper.translate(BUTTON_TEXT));
        useMasterButton.setOnClickListener(v -> handleUseMasterButtonClick(v));

        FingerprintManager fingerprintManager = (FingerprintManager) PrireRoApplication.instance.getSystemService(Context.FINGERPRINT_SERVICE);

        ImageView icon = view.findViewById(R.id.fingerprintIcon);
        // This is the same view as the hint label, so messages the callback writes here replace
        // the hint text.
        TextView errorTextView = view.findViewById(R.id.fingerprintHint);

        fingerprintCallback = new FingerprintAuthCallback(fingerprintManager, icon, errorTextView, this);
        showNoFingerprintAlertIfNecessary(view);

        return view;
    }

    public Fragment getParentView() {
        return getParentFragment();
    }

    public void hide() {
        // The signal is null when listening never started, was stopped by onPause, or hide() already ran. In that case only
        // the dismiss happens.
        CancellationSignal signal = this.fingerprintCallback.cancellationSignal;
        if (signal != null) {
            fingerprintCallback.selfCancelled = true;
            signal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
        dismiss();
    }

    @Override
    public void onAuthenticated() {
        // The parent lock view is hidden first, then listening stops and this dialog is dismissed.
        dismissLockView();
        hide();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        EventLockManager eventLockManager = EventLockManager.INSTANCE;
        userActionListener = new FingerprintCipherManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (cryptoObject != null) {
            FingerprintManager fingerprintManager = this.fingerprintCallback.fingerprintManager;
            // Start listening only when the sensor is usable
            if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                // A new signal is made on every resume because a CancellationSignal stays
                // cancelled once cancel() has been called.
                CancellationSignal signal = fingerprintCallback.cancellationSignal = new CancellationSignal();
                fingerprintCallback.selfCancelled = false;
                fingerprintCallback.fingerprintManager.authenticate(cryptoObject, signal, 0, fingerprintCallback, null);
                fingerprintCallback.icon.setImageResource(2131231050);
            }
        }
    }

    @Override
    public void onPause() {
        // Mirrors hide() without dismissing, so the sensor is released while the dialog is in the
        // background and re-armed by the next onResume.
        CancellationSignal signal = fingerprintCallback.cancellationSignal;
        if (signal != null) {
            fingerprintCallback.selfCancelled = true;
            signal.cancel();
            fingerprintCallback.cancellationSignal = null;
        }
        super.onPause();
    }

    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    @Override
    public void show(FragmentManager fragmentTransaction) {
        // A fixed tag is used, so each call adds a dialog under the same tag.
        show(fragmentTransaction, "fingerprint_dialog");
    }
}
