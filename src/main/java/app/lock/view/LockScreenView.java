/*
 * View operations for error text, the event list, fingerprint prompt control and hiding the view.
 */
package app.lock.view;

public interface LockScreenView {

  void showError(String text);

  void showEventList();

  void showFingerprintDialogOnResume(boolean fingerprintEnabled);

  void disableFingerprintAuth();

  void hideView();
}
