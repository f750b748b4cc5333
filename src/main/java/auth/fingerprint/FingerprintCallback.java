package auth.fingerprint;

/**
 * onAuthenticated follows success at once; onError arrives 1600 ms after an authentication error.
 */
public interface FingerprintCallback {
    void onAuthenticated();

    void onError();
}
