/*
 * Singleton sharpness camera option named by a string table key. It is on by default, and
 * isEnabled always returns false.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionLima extends SharpnessCameraConfig {
    public static final ScanOptionLima INSTANCE = new ScanOptionLima();
    public static final String key = StringTable.lookup(508);
    /**
     * A compile-time constant, so isDefaultOn always returns true.
     */
    public static final boolean DEFAULT_ON = true;

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isEnabled() {
        return false;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isDefaultOn() {
        return DEFAULT_ON;
    }
}
