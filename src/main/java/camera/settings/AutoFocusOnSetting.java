package camera.settings;

import app.camera.settings.CameraSettings;
import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class AutoFocusOnSetting extends SharpnessCameraConfig {

    public static final AutoFocusOnSetting instance = new AutoFocusOnSetting();

    public static final String key = StringTable.get(4889);

    public static final boolean enabled = true;

    public static final CameraSettings settings;

    static {
        // This must run after instance is assigned, since it reads instance.defaultSettings; the result is
        // built once and shared.
        settings = CameraSettings.copy(instance.defaultSettings, false, 0.0f, true, false, 0, 111);
    }

    @Override public CameraSettings getConfig() {
        return settings;
    }

    public String getName() {
        return key;
    }

    @Override
    public boolean hasExposureQuirk() {
        return enabled;
    }
}
