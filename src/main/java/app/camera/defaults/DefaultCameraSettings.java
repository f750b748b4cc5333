/*
 * A singleton camera configuration that reports itself enabled and is named by string table entry
 * 6703. Its default settings are derived once from the inherited baseSettings.
 */
package app.camera.defaults;

import text.StringTable;

import app.camera.settings.CameraSettings;

import app.camera7.SharpnessCameraConfig;

public final class DefaultCameraSettings extends SharpnessCameraConfig {

    public static final DefaultCameraSettings INSTANCE = new DefaultCameraSettings();
    public static final String tag = StringTable.get(6703);

    public static final boolean enabled = true;

    /**
     * Mask 121 sets bits 1, 8, 0x10, 0x20 and 0x40, so those fields keep baseSettings' values and
     * every literal argument here is ignored. Bits 2 and 4 are clear, so disableContinuous and
     * disableMacro become false.
     */
    public static final CameraSettings defaultSettings = CameraSettings.copy(INSTANCE.baseSettings, false, 0.0F, false, false, 0, 121);

    @Override
    public final CameraSettings getDefaultSettings() {
        return defaultSettings;
    }

    @Override
    public final String getName() {
        return tag;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
