/*
 * Singleton SharpnessCameraConfig that supplies its name and reports two quirks: preview as a
 * literal true, and exposure through the enabled constant.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ZoomLockSetting extends SharpnessCameraConfig {

    public static final ZoomLockSetting instance = new ZoomLockSetting();

    public static final String key = StringTable.get(3945);

    public static final boolean enabled = true;

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasPreviewQuirk() {
        return true;
    }

    @Override
    public boolean hasExposureQuirk() {
        return enabled;
    }
}
