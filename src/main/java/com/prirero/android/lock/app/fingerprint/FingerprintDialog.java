/*
 * Shows a dialog that unlocks the app with a fingerprint, and acts as both the FingerprintView and
 * the FingerprintListener. onCreate creates a FingerprintKeyHelper as presenter. onCreateView sets
 * the title, makes the dialog non-cancelable, wires the cancel and master-password buttons, and
 * builds a FingerprintAuthCallback from the system fingerprint service, the icon, the hint and
 * this dialog. A scan starts in onResume only after setCryptoObject has supplied a crypto object,
 * and only if hardware is present with enrolled fingerprints. The callback's CancellationSignal is
 * cancelled and cleared by onPause and by hide. On success, onAuthenticated unlocks, records
 * fingerprint use, and closes both this dialog and its LockView parent.
 */
package com.prirero.android.lock.app.fingerprint;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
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

import com.jnj.prirero.events.R;
import com.prirero.android.PrireRoApplication;

import text.StringTable;

import app.services.AppContainer;

import java.lang.ref.Reference;

import app.i18n.TranslationProvider;


import app.fingerprint.FingerprintListener;
import app.fingerprint.FingerprintAuthCallback;
import app.fingerprint.FingerprintClickHandler;
import app.fingerprint.FingerprintPresenter;
import app.fingerprint.FingerprintView;
import app.fingerprint.FingerprintKeyHelper;

import app.lock3.LockCredentials;
import app.lock2.LockView;
import app.lock.LockManagerHolder;
import lockstore.LockRepository;

import kotlin.Unit;

public class FingerprintDialog extends DialogFragment implements FingerprintView, FingerprintListener {

    private static final String HINT_TEXT = "app_lock.label.touch_sensor";
    private static final String BUTTON_TEXT = "app_lock.label.enter_master_password";
    private static final String TITLE_TEXT = "app_lock.label.unlock_event";
    private static final String NO_FINGERPRINT_REGISTERED_TEXT = "app_lock.error.fingerprint_setup_android";

    /**
     * Created in onCreate, and onAuthenticated casts it to FingerprintKeyHelper to reach its view
     * and storage.
     */
    private FingerprintPresenter userActionListener;
    /**
     * Null until setCryptoObject is called, and onResume starts no scan while it is null.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Created in onCreateView, and hide reads it without a null check, so hide must not run before
     * the view exists.
     */
    private FingerprintAuthCallback fingerprintCallback;

    private final TranslationProvider trHelper = AppContainer.userSessionServiceProvider();

    public static FingerprintDialog newInstance() {
        FingerprintDialog fragment = new FingerprintDialog();
        return fragment;
    }

    private void showNoFingerprintAlertIfNecessary(View view) {
        FingerprintManager fingerprintManager = fingerprintCallback.fingerprintManager;
        // Both checks must pass, since hardware with no enrolled finger still cannot authenticate.
        boolean isUsable = fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();

        if (!isUsable) {
            TextView v = (TextView) view.findViewById(R.id.noFingerprintAlertTextView);
            // The key comes from the string table and is then passed through the translation
            // provider.
            v.setText(trHelper.translate(StringTable.get(4932)));
            v.setVisibility(View.VISIBLE);
        } else {
            View v = view.findViewById(R.id.noFingerprintAlertTextView);
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel and "use master password" both close the dialog the same way, stopping any scan in
     * progress.
     */
    public void onCancelClick(View v) {
        hide();
    }

    public void onUseMasterPasswordClick(View v) {
        hide();
    }

    @Override
    public Fragment getParentView() {
        return getParentFragment();
    }

    @Override
    public void hide() {
        // The callback is flagged as cancelled before its signal is cancelled, and the signal is
        // then cleared, so a later onPause or hide finds nothing left to cancel.
        FingerprintAuthCallback callback = this.fingerprintCallback;
        CancellationSignal cancellationSignal = callback.cancellationSignal;
        if (cancellationSignal != null) {
            callback.cancelled = true;
            cancellationSignal.cancel();
            callback.cancellationSignal = null;
        }
        dismiss();
    }

    @Override
    public void onAuthenticated() {
        FingerprintKeyHelper presenter = (FingerprintKeyHelper) this.userActionListener;
        FingerprintView view = presenter.view;
        // Nothing happens unless the parent fragment is a LockView, in which case this dialog
        // stays open.
        if (view.getParentView() != null && view.getParentView() instanceof LockView) {
            // The app is unlocked before the credentials are touched, so it unlocks even when no
            // credentials are stored.
            LockManagerHolder.manager.unlock();
            LockRepository lockManager = presenter.storage;
            LockCredentials credentials = lockManager.getLockCredentials();
            if (credentials != null) {
                credentials.setUseFingerprint(true);
                // The save callback ignores its result and returns Unit.INSTANCE, as a Kotlin
                // function type requires.
                lockManager.saveLockCredentials(credentials, saved -> Unit.INSTANCE);
            }
            // This dialog is closed first, then the parent LockView is dismissed with a no-op
            // callback.
            view.hide();
            ((LockView) view.getParentView()).dismiss(activity -> { });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
        userActionListener = new FingerprintKeyHelper(AppContainer.appLockProvider(), this);
    }

    @TargetApi(23)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().setTitle(trHelper.translate(TITLE_TEXT));
        // With cancel disabled, back and outside touches do nothing, and the dialog closes only
        // through its buttons or a successful scan.
        setCancelable(false);

        final View view = inflater.inflate(R.layout.fingerprint_dialog, container, false);
        TextView fingerprintHint = view.findViewById(R.id.fingerprintHint);
        fingerprintHint.setText(trHelper.translate(HINT_TEXT));

        Button cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setText(trHelper.translate("general.cancel"));
        cancelButton.setOnClickListener(new FingerprintClickHandler(this, 0));

        Button userMasterPwButton = view.findViewById(R.id.use_master_button);
        userMasterPwButton.setText(trHelper.translate(BUTTON_TEXT));
        userMasterPwButton.setOnClickListener(new FingerprintClickHandler(this, 1));

        // The fingerprint service is fetched from the application instance, not from the
        // fragment's context.
        FingerprintManager fingerprintManager = (FingerprintManager) PrireRoApplication.instance.getSystemService("fingerprint");

        ImageView mFingerprintContent = view.findViewById(R.id.fingerprintIcon);
        // The callback keeps the icon through a Reference that onResume reads before updating it.
        fingerprintCallback = new FingerprintAuthCallback(fingerprintManager, mFingerprintContent, fingerprintHint, this);

        // Called after the callback exists, because the check reads the callback's manager.
        showNoFingerprintAlertIfNecessary(view);

        return view;
    }

    @Override
    public void onError() {
        // noop
    }

    @Override
    public void onPause() {
        // The callback may still be null here if the view was never created.
        FingerprintAuthCallback callback = this.fingerprintCallback;
        // The scan is stopped while paused; onResume starts a new one.
        if (callback != null && callback.cancellationSignal != null) {
            callback.cancelled = true;
            callback.cancellationSignal.cancel();
            callback.cancellationSignal = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a crypto object from setCryptoObject, the dialog stays open but no scan starts.
        FingerprintManager.CryptoObject cryptoObject = this.cryptoObject;
        if (cryptoObject != null) {
            FingerprintAuthCallback callback = this.fingerprintCallback;
            FingerprintManager fingerprintManager = callback.fingerprintManager;
            if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                // A new signal is made on each resume, because a cancelled CancellationSignal
                // cannot be reused, and the cancelled flag is reset to match.
                CancellationSignal signal = callback.cancellationSignal = new CancellationSignal();
                callback.cancelled = false;
                callback.fingerprintManager.authenticate(cryptoObject, signal, 0, callback, null);
                Reference iconReference = callback.iconRef;
                // The icon is updated only if the Reference still holds it.
                if (iconReference.get() != null) {
                    ((ImageView) iconReference.get()).setImageResource(2131231050);
                }
            }
        }
    }

    @Override
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        // A value set after onResume takes effect only at the next resume.
        this.cryptoObject = cryptoObject;
    }

    public void show(FragmentManager fragmentManager) {
        // Shows the dialog under a fixed tag.
        show(fragmentManager, "fingerprint_dialog");
    }
}
