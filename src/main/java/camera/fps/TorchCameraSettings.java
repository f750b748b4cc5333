/*
 * Shared camera configuration that reports the torch as enabled. Its name comes from the string
 * table, and all other settings are inherited from SharpnessCameraConfig.
 */
package camera.fps;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class TorchCameraSettings extends SharpnessCameraConfig {
    public final static TorchCameraSettings INSTANCE = new TorchCameraSettings();
    public final static String key = StringTable.get(3585);
    public static final boolean enabled = true;

    @Override
    public boolean isTorchEnabled() {
        return enabled;
    }

    @Override
    public String getName() {
        return key;
    }
}
