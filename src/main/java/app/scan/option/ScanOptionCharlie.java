/*
 * Singleton sharpness camera option whose name comes from a string table key; isEnabled always
 * returns false.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionCharlie extends SharpnessCameraConfig {
    public static final ScanOptionCharlie INSTANCE = new ScanOptionCharlie();
    /**
     * Looked up once, when the class loads.
     */
    public static final String key = StringTable.lookup(457);

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isEnabled() {
        return false;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }
}
