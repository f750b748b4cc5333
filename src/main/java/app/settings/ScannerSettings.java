/*
 * Provides a single camera configuration whose settings, label and enabled flag are fixed static
 * values computed at class initialization.
 */
package app.settings;

import app.camera.settings.CameraConfig;
import app.camera.settings.CameraSettings;

import text.StringTable;

/**
 * The instance field must stay declared before settings, which reads instance.defaultSettings
 * during static initialization; reordering them would make that read see null.
 */
public final class ScannerSettings extends CameraConfig {

    /**
     * The instance of the scanner settings.
     */
    public static final ScannerSettings instance = new ScannerSettings();

    public static final String label = StringTable.get(3895);

    /** Copy of the inherited default settings with the values below. */
    public static final CameraSettings settings =
        CameraSettings.copy(
            instance.defaultSettings,
            false,
            0.0F,
            false,
            false,
            0,
            125);

    /**
     * This is always true: the static block sets it and nothing reassigns it.
     */
    public static final boolean enabled;

    static {
        enabled = true;
    }

    @Override
    public final CameraSettings getSettings() {
        return settings;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
