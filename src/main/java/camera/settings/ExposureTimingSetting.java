/*
 * Singleton PhaseAfCameraConfig that supplies its name and serves one CameraSettings copy, built
 * from baseConfig when the class loads.
 */
package camera.settings;

import app.camera.settings.CameraSettings;
import app.camera7.PhaseAfCameraConfig;

import text.StringTable;

public final class ExposureTimingSetting extends PhaseAfCameraConfig {

    public static final ExposureTimingSetting instance = new ExposureTimingSetting();

    public static final String key = StringTable.get(4535);

    /**
     * Reads instance.baseConfig, so this must stay declared after instance, and getConfig returns
     * this same object on every call.
     */
    public static final CameraSettings viewfinderSettings =
            CameraSettings.copy(
                    instance.baseConfig, false, 0.0f, true, false, 0, 111);

    @Override
    public CameraSettings getConfig() {
        return viewfinderSettings;
    }

    @Override
    public String getName() {
        return key;
    }
}
