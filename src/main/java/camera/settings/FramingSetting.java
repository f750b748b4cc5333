/*
 * Singleton PhaseAfCameraConfig that supplies its name, reports the preview quirk and serves one
 * CameraSettings copy built from baseConfig.
 */
package camera.settings;

import app.camera.settings.CameraSettings;
import app.camera7.PhaseAfCameraConfig;

import text.StringTable;

public final class FramingSetting extends PhaseAfCameraConfig {

    public static final FramingSetting instance = new FramingSetting();

    public static final String key = StringTable.get(3778);

    /**
     * Reads instance.baseConfig, so this must stay declared after instance; its arguments match
     * DefaultCameraSetting's copy.
     */
    public static final CameraSettings viewfinderSettings =
            CameraSettings.copy(instance.baseConfig, false, 0.0f, false, false, 0, 125);

    @Override
    public CameraSettings getConfig() {
        return viewfinderSettings;
    }
    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasPreviewQuirk() {
        return true;
    }
}
