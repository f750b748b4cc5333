/*
 * Singleton SharpnessCameraConfig with a StringTable label, settings derived from baseSettings,
 * enabled by default.
 */
package tool.items;

import app.camera7.SharpnessCameraConfig;
import app.camera.settings.CameraSettings;

import text.StringTable;

public final class DefaultEnabledItem extends SharpnessCameraConfig {
    public static final DefaultEnabledItem INSTANCE = new DefaultEnabledItem();
    public static final String label = StringTable.get(4890);
    /**
     * INSTANCE must be declared first: static fields initialize in order, so INSTANCE.baseSettings
     * exists here.
     */
    public static final CameraSettings settings = CameraSettings.copy(INSTANCE.baseSettings, false, 0.0f, false, true, 0, 95);
    /**
     * Set only in the static block, after INSTANCE is built; reads made during INSTANCE's
     * construction see false.
     */
    public static final boolean enabledByDefault;

    static {
        enabledByDefault = true;
    }

    @Override
    public final CameraSettings getSettings() {
        return settings;
    }

    @Override
    public final String getName() {
        return label;
    }

    @Override
    public final boolean isDefaultEnabled() {
        return enabledByDefault;
    }
}
