/*
 * Singleton sharpness camera option named by a string table key. It is on by default and inherits
 * isEnabled and isOneShot.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionQuebec extends SharpnessCameraConfig {
    public static final ScanOptionQuebec INSTANCE = new ScanOptionQuebec();
    public static final String key = StringTable.lookup(522);

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isDefaultOn() {
        return true;
    }
}
