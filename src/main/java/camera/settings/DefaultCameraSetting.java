/*
 * Singleton PhaseAfCameraConfig that supplies its name and serves one CameraSettings copy, built
 * from the inherited baseConfig when the class loads.
 */
package camera.settings;

import app.camera.settings.CameraSettings;
import app.camera7.PhaseAfCameraConfig;

import text.StringTable;

public final class DefaultCameraSetting extends PhaseAfCameraConfig {

    public static final DefaultCameraSetting instance = new DefaultCameraSetting();

    public static final String key = StringTable.get(4034);

    /**
     * Reads instance.baseConfig, so this must stay declared after instance; declared earlier, it
     * would meet a null instance and throw during class initialization.
     */
    public static final CameraSettings settings =
            CameraSettings.copy(instance.baseConfig, false, 0.0f, false, false, 0, 125);

    @Override
    public CameraSettings getConfig() {
        return settings;
    }

    @Override
    public String getName() {
        return key;
    }
}
