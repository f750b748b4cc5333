/*
 * Singleton sharpness camera option whose name is a string table key; isEnabled always returns
 * false.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionAlpha extends SharpnessCameraConfig {
    public static final ScanOptionAlpha INSTANCE = new ScanOptionAlpha();
    /**
     * Looked up once, when the class loads.
     */
    public static final String key = StringTable.lookup(428);

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isEnabled() {
        return false;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }
}
