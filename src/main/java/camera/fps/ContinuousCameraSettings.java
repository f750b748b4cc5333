/*
 * Single shared camera configuration that reports auto focus as enabled and uses a string-table
 * entry as its name. All other settings are inherited from SharpnessCameraConfig.
 */
package camera.fps;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ContinuousCameraSettings extends SharpnessCameraConfig {

    public final static ContinuousCameraSettings INSTANCE = new ContinuousCameraSettings();
    public final static String key = StringTable.get(3579);
    public static final boolean enabled = true;

    @Override
    public boolean isAutoFocusEnabled() {
        return enabled;
    }

    @Override
    public String getName() {
        return key;
    }
}
