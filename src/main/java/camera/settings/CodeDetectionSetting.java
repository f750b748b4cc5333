/*
 * Singleton CameraConfig that supplies its name and reports the torch, preview and resolution
 * quirks. The torch answer comes from the enabled constant; the other two are literal true.
 */
package camera.settings;

import app.camera.settings.CameraConfig;

import text.StringTable;

public final class CodeDetectionSetting extends CameraConfig {

    public static final CodeDetectionSetting instance = new CodeDetectionSetting();

    public static final String key = StringTable.get(4579);

    public static final boolean enabled = true;

    @Override
    public boolean hasTorchQuirk() {
        return enabled;
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasPreviewQuirk() {
        return true;
    }

    @Override
    public boolean hasResolutionQuirk() {
        return true;
    }
}
