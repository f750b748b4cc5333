/*
 * Singleton sharpness camera option named by a string table key; isEnabled always returns false.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionBravo extends SharpnessCameraConfig {
    public static final ScanOptionBravo INSTANCE = new ScanOptionBravo();
    /**
     * Looked up once, when the class loads.
     */
    public static final String key = StringTable.lookup(419);

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isEnabled() {
        return false;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }
}
