package auth.fingerprint;

/** What a fingerprint dialog holds to set up its crypto object (FingerprintCipherManager). */
public interface FingerprintCryptoProvider {
}
