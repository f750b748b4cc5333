/*
 * Prepares an Android keystore AES key and an encrypting cipher for fingerprint authentication.
 * The constructor generates the key under the alias lock_key, then initialises an
 * AES/CBC/PKCS7Padding cipher with it. On success it gives the cipher to the dialog as a
 * FingerprintManager.CryptoObject. Checked failures during key creation are logged and leave the
 * dialog without a crypto object, while key-loading failures in initCipher surface as
 * RuntimeException.
 */
package auth.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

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

public final class FingerprintCipherManager
implements FingerprintCryptoProvider {
    public Cipher cipher;

    public FingerprintCipherManager(FingerprintDialogContract fragment) {
        try {
            // Runs first because initCipher reads the lock_key entry that this call generates.
            FingerprintCipherManager.createKey();
            // initCipher returns false only when the cipher algorithm or padding is unavailable.
            // In that case no crypto object is set.
            if (this.initCipher()) {
                fragment.setCryptoObject(new FingerprintManager.CryptoObject(this.cipher));
            }
        }
        catch (NoSuchProviderException | NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException | InvalidAlgorithmParameterException exception) {
            Logger2.logError("f", new StringBuilder(StringTable.get(3569)).append(exception).toString());
        }
    }

    public static void createKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null);
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 is KeyProperties.PURPOSE_ENCRYPT (1) combined with PURPOSE_DECRYPT (2).
        // Because user authentication is required, the key works only after the user
        // authenticates.
        keyGenerator.init(new KeyGenParameterSpec.Builder("lock_key", 3).setBlockModes("CBC").setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
        keyGenerator.generateKey();
    }

    public final boolean initCipher() {
        SecretKey key;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // The key is read with a null password.
            key = (SecretKey) keyStore.getKey("lock_key", null);
        }
        catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException exception) {
            // Any failure to load the keystore or read the key escapes as an unchecked exception
            // rather than a false return.
            throw new RuntimeException("Failed to init Cipher", exception);
        }
        try {
            this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. An InvalidKeyException here, such as a null key,
            // becomes a RuntimeException below.
            this.cipher.init(1, key);
            return true;
        }
        catch (NoSuchAlgorithmException | NoSuchPaddingException generalSecurityException) {
            return false;
        }
        catch (InvalidKeyException invalidKeyException) {
            throw new RuntimeException("Failed to init Cipher", invalidKeyException);
        }
    }
}
