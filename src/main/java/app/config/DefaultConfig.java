/*
 * Singleton camera configuration that reports a name taken from the string table and is always
 * enabled.
 */
package app.config;

import app.camera7.SharpnessCameraConfig;
import text.StringTable;

public final class DefaultConfig extends SharpnessCameraConfig {

    public static final DefaultConfig INSTANCE = new DefaultConfig();
    /**
     * Looked up once at class load, so getName returns this one string on every call.
     */
    public static final String label = StringTable.get(1328);
    public static final boolean enabled;

    static {
        enabled = true;
    }

    @Override
    public final String getName() {
        return label;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
