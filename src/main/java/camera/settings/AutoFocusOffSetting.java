/*
 * Singleton SharpnessCameraConfig that takes its name from the string table and reports the
 * resolution quirk through the enabled constant.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class AutoFocusOffSetting extends SharpnessCameraConfig {

    public static final AutoFocusOffSetting instance = new AutoFocusOffSetting();

    public static final String key = StringTable.get(4896);

    public static final boolean enabled = true;

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasResolutionQuirk() {
        return enabled;
    }
}
