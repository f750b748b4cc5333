/*
 * Camera configuration whose settings are a copy of the inherited defaultSettings with several
 * values overridden; the copy is built once when the class loads.
 */
package camera.fps;

import app.camera7.SharpnessCameraConfig;

import app.camera.settings.CameraSettings;

import text.StringTable;

public final class DefaultCameraSettings extends SharpnessCameraConfig {

    public final static DefaultCameraSettings INSTANCE = new DefaultCameraSettings();

    public final static String key = StringTable.get(3603);

    /**
     * This relies on INSTANCE being declared, and so initialized, above, because the copy reads
     * INSTANCE.defaultSettings.
     */
    public static final CameraSettings settings = CameraSettings.copy(DefaultCameraSettings.INSTANCE.defaultSettings, false, 0.0f, true, false, 0, 111);

    @Override
    public CameraSettings getCameraSettings() {
        return settings;
    }

    @Override
    public String getName() {
        return key;
    }
}
