/*
 * Singleton sharpness camera option named by a string table key. It is marked one-shot, and
 * isEnabled always returns false.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionJuliet extends SharpnessCameraConfig {
    public static final ScanOptionJuliet INSTANCE = new ScanOptionJuliet();
    public static final String key = StringTable.lookup(474);
    /**
     * A compile-time constant, so isOneShot always returns true.
     */
    public static final boolean ONE_SHOT = true;

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isEnabled() {
        return false;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isOneShot() {
        return ONE_SHOT;
    }
}
