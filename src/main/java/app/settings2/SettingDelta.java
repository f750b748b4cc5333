/*
 * A single shared SharpnessCameraConfig whose name comes from a string-table entry and which
 * always reports itself as enabled.
 */
package app.settings2;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class SettingDelta extends SharpnessCameraConfig {

    public static final SettingDelta INSTANCE = new SettingDelta();

    /**
     * Fetched once at class initialization and returned by getName.
     */
    public static final String KEY = StringTable.get(6991);

    public static final boolean ENABLED = true;

    @Override
    public String getName() {
        return KEY;
    }

    @Override
    public boolean isEnabled() {
        return ENABLED;
    }
}
