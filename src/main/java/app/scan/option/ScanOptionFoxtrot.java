/*
 * Singleton sharpness camera option named by a string table key; isEnabled always returns false.
 */
package app.scan.option;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionFoxtrot extends SharpnessCameraConfig {
    public static final ScanOptionFoxtrot INSTANCE = new ScanOptionFoxtrot();
    /**
     * Looked up once, when the class loads, and then shared.
     */
    public static final String key = StringTable.lookup(441);

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isEnabled() {
        return false;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }
}
