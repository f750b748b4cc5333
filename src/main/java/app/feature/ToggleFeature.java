/*
 * Singleton feature entry whose name comes from StringTable entry 993. It always reports enabled,
 * because ENABLED is set to true in the static initializer.
 */
package app.feature;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ToggleFeature extends SharpnessCameraConfig {

    public static final ToggleFeature INSTANCE = new ToggleFeature();

    public static final String NAME = StringTable.get(993);

    public static final boolean ENABLED;

    static {
        ENABLED = true;
    }

    @Override
    public final String getName() {
        return NAME;
    }

    @Override
    public final boolean isEnabled() {
        return ENABLED;
    }
}
