/*
 * Singleton PhaseAfCameraConfig whose only override is its name, read from the string table when
 * the class loads.
 */
package camera.settings;

import app.camera7.PhaseAfCameraConfig;

import text.StringTable;

public final class MirrorSetting extends PhaseAfCameraConfig {

    public static final MirrorSetting instance = new MirrorSetting();

    public static final String key = StringTable.get(4519);

    @Override
    public String getName() {
        return key;
    }
}
