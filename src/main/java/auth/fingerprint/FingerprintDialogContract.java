/*
 * Dialog side of fingerprint setup. It receives the CryptoObject wrapping the prepared cipher and
 * can be shown through a FragmentManager.
 */
package auth.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.FragmentManager;

public interface FingerprintDialogContract {
    void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);

    void show(FragmentManager fragmentManager);
}
