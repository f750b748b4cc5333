/*
 * Singleton PhaseAfCameraConfig that supplies its name from the string table and reports the
 * exposure quirk through the enabled constant.
 */
package camera.settings;

import app.camera7.PhaseAfCameraConfig;

import text.StringTable;

public final class ExposureSetting extends PhaseAfCameraConfig {

    public static final ExposureSetting instance = new ExposureSetting();

    public static final String key = StringTable.get(4044);

    public static final boolean enabled = true;

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasExposureQuirk() {
        return enabled;
    }
}
