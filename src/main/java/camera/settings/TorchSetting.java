/*
 * Singleton SharpnessCameraConfig that supplies its name from the string table and reports the
 * focus quirk through the enabled constant.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class TorchSetting extends SharpnessCameraConfig {

    public static final TorchSetting instance = new TorchSetting();

    public static final String key = StringTable.get(4976);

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
