/*
 * Receives the outcome from FingerprintAuthCallback: onAuthenticated on success, and onError after
 * an authentication error's delay.
 */
package app.fingerprint;

public interface FingerprintListener {

    void onAuthenticated();

    void onError();
}
