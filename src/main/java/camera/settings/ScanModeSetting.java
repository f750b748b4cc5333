/*
 * Singleton CameraConfig that supplies its name from the string table and reports both the preview
 * and the resolution quirk as true.
 */
package camera.settings;

import app.camera.settings.CameraConfig;

import text.StringTable;

public final class ScanModeSetting extends CameraConfig {

    public static final ScanModeSetting instance = new ScanModeSetting();

    public static final String key = StringTable.get(2449);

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
