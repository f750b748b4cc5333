/*
 * Singleton config flag that always reports enabled and returns a fixed string-table entry as its
 * name, both set when the class loads.
 */
package app.config.flags;

import app.camera7.SharpnessCameraConfig;
import text.StringTable;

public final class ConstantStringFlagA extends SharpnessCameraConfig {

    public static final ConstantStringFlagA instance = new ConstantStringFlagA();

    /**
     * Static fields initialise in source order, so instance exists before this and enabled are
     * set; the getters read them at call time and see the final values.
     */
    public static final String stringValue = StringTable.get(6940);

    public static final boolean enabled;

    static {
        enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String getName() {
        return stringValue;
    }
}
