/*
 * Singleton SharpnessCameraConfig that supplies its name from the string table and reports the
 * focus quirk through the enabled constant.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ContrastSetting extends SharpnessCameraConfig {

    public static final ContrastSetting instance = new ContrastSetting();

    public static final String key = StringTable.get(4573);

    public static final boolean enabled = true;

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasFocusQuirk() {
        return enabled;
    }
}
