/*
 * Singleton sharpness camera option named by a string table key. It is on by default and inherits
 * isEnabled and isOneShot from the base config.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionOscar extends SharpnessCameraConfig {
    public static final ScanOptionOscar INSTANCE = new ScanOptionOscar();
    public static final String key = StringTable.lookup(495);

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isDefaultOn() {
        return true;
    }
}
