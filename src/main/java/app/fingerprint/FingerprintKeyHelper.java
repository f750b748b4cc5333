/*
 * Prepares a cipher bound to a keystore key that requires user authentication, and hands it to a
 * FingerprintView, all within the constructor. The constructor first generates an AES key under
 * alias lock_key, then loads it from AndroidKeyStore and initialises an AES/CBC/PKCS7Padding
 * cipher. Only if that succeeds is the cipher wrapped in a FingerprintManager.CryptoObject and
 * passed to view.setCryptoObject.
 */
package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import applock.LockManager;
import lockstore.LockRepository;

import com.prirero.android.utils.Logger2;

import text.StringTable;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Creates the fingerprint-protected key and hands a cipher for it to the view.
 */
@SuppressWarnings("deprecation") // for fingerprint
public final class FingerprintKeyHelper implements FingerprintPresenter {

    /**
     * Assigned by initCipher; it stays null if Cipher.getInstance fails.
     */
    public Cipher cipher;
    public final LockRepository storage;
    public final FingerprintView view;

    public FingerprintKeyHelper(LockManager lockManager, FingerprintView fingerprintView) {
        this.storage = lockManager;
        this.view = fingerprintView;
        try {

            // Runs on every construction and generates a key under the same alias each time,
            // before initCipher reads it back.
            createKey();

            if (initCipher()) {
                this.view.setCryptoObject(
                        new FingerprintManager.CryptoObject(cipher)
                );
            }
        } catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException e) {
            // Errors from key generation or keystore loading end here with tag "g" and string
            // table entry 5245 followed by the exception, so the view receives no crypto object.
            Logger2.logError(
                    "g",
                    new StringBuilder(
                            StringTable.get(5245)
                    ).append(e).toString()
            );
        }
    }

    public static void createKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
        instance.load(null);
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // With user authentication required and no validity duration set, each use of the key must
        // be authorised, such as through the CryptoObject given to the view.
        keyGenerator.init(new KeyGenParameterSpec.Builder(
                "lock_key",
                3
        ).setBlockModes("CBC").setUserAuthenticationRequired(true).setEncryptionPaddings(
                "PKCS7Padding"
        ).build());
        keyGenerator.generateKey();
    }

    public final boolean initCipher() {
        try {
            KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
            instance.load(null);
            // Read back under the same lock_key alias that createKey used, with no password.
            SecretKey secretKey = (SecretKey) instance.getKey(
                    "lock_key",
                    null
            );
            try {
                this.cipher = Cipher.getInstance(
                        "AES/CBC/PKCS7Padding"
                );
                cipher.init(
                        1,
                        secretKey
                );
                return true;
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                return false;
            }
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException e) {
            // Other failures, including an InvalidKeyException from cipher.init, arrive here as a
            // RuntimeException, which the constructor's catch does not cover.
            throw new RuntimeException(
                    "Failed to init Cipher",
                    e
            );
        }
    }
}
