/*
 * Singleton SharpnessCameraConfig that supplies its name and serves one CameraSettings copy, built
 * from defaultSettings when the class loads.
 */
package camera.settings;

import app.camera.settings.CameraSettings;
import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class SensorSetting extends SharpnessCameraConfig {

    public static final SensorSetting instance = new SensorSetting();

    public static final String key = StringTable.get(4553);

    /**
     * Reads instance.defaultSettings, so this must stay declared after instance; getConfig returns
     * this object every time.
     */
    public static final CameraSettings viewfinderSettings =
            CameraSettings.copy(
                    instance.defaultSettings, true, 0.0f, false, false, 0, 122);

    @Override
    public CameraSettings getConfig() {
        return viewfinderSettings;
    }

    @Override
    public String getName() {
        return key;
    }
}
