/*
 * Declares what a lock screen view offers: showing password, hint, code, alert and fingerprint
 * texts, errors and toasts, disabling recovery, fingerprint and touch input, and dismissing.
 */
package app.lock2;

public interface LockView {
    void showForgotPasswordText(String forgotText);

    void showPasswordHint(String passwordHintText);

    void showEditCodeText(String editText);

    void showAlertText(String alertText);

    void clearError();

    void hidePasswordField();

    void disableRecoverPassword();

    void showFingerprintText(String fingerprintText);

    void showFingerprintDialogOnResume(boolean displayFingerprint);

    void disableFingerprintAuth();

    void setToolbarMenuResetMode();

    void disableTouchListener();

    void showToastMessage(String toastMessage);

    void showError(String errorMessage);

    void dismiss(LockDismissListener listener);
}
