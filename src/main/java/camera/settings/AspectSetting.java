package camera.settings;

import app.camera.settings.CameraSettings;
import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class AspectSetting extends SharpnessCameraConfig {

    public static final AspectSetting instance = new AspectSetting();

    public static final String key = StringTable.get(3373);

    /**
     * Reads instance.defaultSettings, so it must stay declared after instance; built once and shared by
     * every getConfig call.
     */
    public static final CameraSettings viewfinderSettings =
            CameraSettings.copy(
                    instance.defaultSettings, true, 0.0f, false, false, 0, 120);

    @Override
    public CameraSettings getConfig() {
        return viewfinderSettings;
    }

    @Override
    public String getName() {
        return key;
    }
}
