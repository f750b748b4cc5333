/*
 * Singleton sharpness camera option whose name is a string table key. It is on by default and
 * keeps the inherited isEnabled.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionPapa extends SharpnessCameraConfig {
    public static final ScanOptionPapa INSTANCE = new ScanOptionPapa();
    public static final String key = StringTable.lookup(527);

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isDefaultOn() {
        return true;
    }
}
