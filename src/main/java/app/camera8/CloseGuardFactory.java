package app.camera8;

import android.os.Build;

import app.qr.QrCodeWriter;

public final class CloseGuardFactory {

    public final CloseGuardCompat impl;

    public CloseGuardFactory(CloseGuardCompat impl) {
        this.impl = impl;
    }

    /**
     * Creates a factory holding a {@link CloseGuardCompat} implementation chosen by the
     * Android SDK version.
     */
    public static CloseGuardFactory create() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new CloseGuardFactory(new CloseGuardWrapper());
        } else {
            return new CloseGuardFactory(new QrCodeWriter(24));
        }
    }
}
