/*
 * Singleton SharpnessCameraConfig that supplies its name and replaces getConfig with one
 * CameraSettings copy, built from the inherited defaultSettings when the class loads.
 */
package camera.settings;

import app.camera.settings.CameraSettings;
import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class CameraViewSetting extends SharpnessCameraConfig {

    public static final CameraViewSetting instance = new CameraViewSetting();

    public static final String key = StringTable.get(4506);

    /**
     * Same arguments as ViewfinderSetting; reads instance.defaultSettings, so it must stay declared after
     * instance.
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
}
