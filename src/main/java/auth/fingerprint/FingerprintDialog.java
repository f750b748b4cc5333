package auth.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.y0_2;

public interface FingerprintDialog {
    /**
     * Called only when initCipher succeeded; otherwise the dialog gets no crypto object.
     */
    void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);

    void show(y0_2 fragmentManager);
}
