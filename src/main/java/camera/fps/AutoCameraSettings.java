/*
 * Shared camera configuration that reports auto focus as enabled. Its name is a string-table entry
 * read once when the class loads, and all other settings are inherited from SharpnessCameraConfig.
 */
package camera.fps;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class AutoCameraSettings extends SharpnessCameraConfig {

    public final static AutoCameraSettings INSTANCE = new AutoCameraSettings();
    public final static String key = StringTable.get(3490);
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
