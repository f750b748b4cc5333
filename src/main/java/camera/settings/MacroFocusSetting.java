/*
 * Singleton SharpnessCameraConfig that supplies its name from the string table and reports the
 * exposure quirk through the enabled constant.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class MacroFocusSetting extends SharpnessCameraConfig {

    public static final MacroFocusSetting instance = new MacroFocusSetting();

    public static final String key = StringTable.get(4504);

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
