/*
 * Singleton SharpnessCameraConfig that supplies its name, reports the exposure quirk and serves
 * one CameraSettings copy. That copy is built from defaultSettings when the class loads, with the
 * same arguments as CameraViewSetting's copy.
 */
package camera.settings;

import app.camera.settings.CameraSettings;
import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ViewfinderLockSetting extends SharpnessCameraConfig {

    public static final ViewfinderLockSetting instance = new ViewfinderLockSetting();

    public static final String key = StringTable.get(4492);

    public static final boolean enabled = true;

    /**
     * Reads instance.defaultSettings, so it must stay declared after instance.
     */
    public static final CameraSettings viewfinderSettings =
            CameraSettings.copy(
                    instance.defaultSettings, false, -1, false, false, 0, 119);

    @Override
    public CameraSettings getConfig() {
        // Returns the same object on every call rather than a fresh copy.
        return viewfinderSettings;
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasExposureQuirk() {
        return enabled;
    }
}
