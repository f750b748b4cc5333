/*
 * Singleton sharpness camera option named by a string table key. It is both one-shot and on by
 * default, and inherits isEnabled from the base config.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionNovember extends SharpnessCameraConfig {
    public static final ScanOptionNovember INSTANCE = new ScanOptionNovember();
    public static final String key = StringTable.lookup(499);
    /**
     * Both flags are compile-time constants, so their getters always return true.
     */
    public static final boolean DEFAULT_ON = true;
    public static final boolean ONE_SHOT = true;

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isOneShot() {
        return ONE_SHOT;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isDefaultOn() {
        return DEFAULT_ON;
    }
}
