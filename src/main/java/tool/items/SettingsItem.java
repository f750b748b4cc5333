/*
 * Singleton SharpnessCameraConfig exposing a StringTable label and settings built from its own
 * baseSettings.
 */
package tool.items;

import app.camera7.SharpnessCameraConfig;
import app.camera.settings.CameraSettings;

import text.StringTable;

public final class SettingsItem extends SharpnessCameraConfig {
    public static final SettingsItem INSTANCE = new SettingsItem();
    public static final String label = StringTable.get(4950);
    /**
     * This must stay below INSTANCE: static fields initialize in order, and INSTANCE.baseSettings
     * needs a built INSTANCE.
     */
    public static final CameraSettings settings = CameraSettings.copy(INSTANCE.baseSettings, false, 0.0f, false, true, 0, 95);

    @Override
    public final CameraSettings getSettings() {
        return settings;
    }

    @Override
    public final String getName() {
        return label;
    }
}
