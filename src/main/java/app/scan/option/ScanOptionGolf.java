/*
 * Singleton sharpness camera option named by a string table key. It is one-shot and on by default,
 * and its focus strategy is FORCE_RETRIGGER.
 */
package app.scan.option;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ScanOptionGolf extends SharpnessCameraConfig {
    public static final ScanOptionGolf INSTANCE = new ScanOptionGolf();
    public static final String key = StringTable.lookup(483);
    /**
     * These are not compile-time constants. The static block assigns them after INSTANCE and key
     * are created, so any read inside those initializers would still see false.
     */
    public static final boolean DEFAULT_ON;
    public static final boolean ONE_SHOT;

    @Override // app.camera7.SharpnessCameraConfig
    public NativeFocusStrategy getFocusStrategy() {
        return NativeFocusStrategy.FORCE_RETRIGGER;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public String getName() {
        return key;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isOneShot() {
        return ONE_SHOT;
    }

    @Override // app.camera7.SharpnessCameraConfig
    public boolean isDefaultOn() {
        return DEFAULT_ON;
    }

    static {
        ONE_SHOT = true;
        DEFAULT_ON = true;
    }
}
