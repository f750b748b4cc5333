/*
 * Holds one CaptureRequest.Key for int values, created once by KeyFactory.newKey during class
 * initialization, right after the call to r_2.u().
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;

import app.keys.KeyFactory;

public abstract class CaptureRequestKeys {
    public static final CaptureRequest.Key CONTROL_KEY;

    static {
        androidx.fragment.app.r_2.u();
        CONTROL_KEY = KeyFactory.newKey(int.class);
    }
}
