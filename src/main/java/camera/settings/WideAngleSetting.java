/*
 * Singleton SharpnessCameraConfig that supplies its name from the string table and reports the
 * preview quirk as true.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class WideAngleSetting extends SharpnessCameraConfig {

    public static final WideAngleSetting instance = new WideAngleSetting();

    public static final String key = StringTable.get(4632);

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasPreviewQuirk() {
        return true;
    }
}
