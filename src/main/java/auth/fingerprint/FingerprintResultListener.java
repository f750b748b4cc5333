/*
 * Outcome callbacks for fingerprint authentication: one fires on a match, the other after a
 * reported error.
 */
package auth.fingerprint;

public interface FingerprintResultListener {
    void onAuthenticated();

    void onError();
}
