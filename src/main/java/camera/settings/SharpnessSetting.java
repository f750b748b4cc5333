/*
 * Singleton SharpnessCameraConfig that supplies its name from the string table and reports the
 * exposure quirk through the enabled constant.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class SharpnessSetting extends SharpnessCameraConfig {

    public static final SharpnessSetting instance = new SharpnessSetting();

    public static final String key = StringTable.get(2926);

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
