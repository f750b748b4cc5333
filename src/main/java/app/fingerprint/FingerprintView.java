/*
 * The view side of the fingerprint flow. FingerprintKeyHelper calls setCryptoObject on it once its
 * cipher has been initialised.
 */
package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.Fragment;

@SuppressWarnings("deprecation")
public interface FingerprintView {

    void hide();

    Fragment getParentView();

    void setCryptoObject(FingerprintManager.CryptoObject cryptoObject);

}
