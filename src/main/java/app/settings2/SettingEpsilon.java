/*
 * A single shared PhaseAfCameraConfig whose name comes from a string-table entry; all other
 * behaviour comes from the parent class.
 */
package app.settings2;

import app.camera7.PhaseAfCameraConfig;

import text.StringTable;

public final class SettingEpsilon extends PhaseAfCameraConfig {

    public static final SettingEpsilon INSTANCE = new SettingEpsilon();

    /**
     * Fetched once at class initialization.
     */
    public static final String KEY = StringTable.get(6996);

    @Override
    public String getName() {
        return KEY;
    }
}
