package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.a0_2;

/**
 * setCryptoObject receives the object wrapping the cipher prepared by FingerprintKeyHelper.
 */
@SuppressWarnings("deprecation")
public interface FingerprintView {

    void hide();

    a0_2 getParentView();

    void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);

}
