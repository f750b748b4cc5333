package app.fingerprint;

/** The fingerprint dialog's presenter: it prepares the key and cipher the scan is bound to. */
public interface FingerprintPresenter {
}
