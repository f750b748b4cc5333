/*
 * Singleton SharpnessCameraConfig that supplies its name and reports the preview, resolution and
 * exposure quirks as true.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ContinuousFocusSetting extends SharpnessCameraConfig {

    public static final ContinuousFocusSetting instance = new ContinuousFocusSetting();

    public static final String key = StringTable.get(4759);

    /**
     * These are compile-time constants, so the quirk answers cannot change at runtime.
     */
    public static final boolean resolutionQuirk = true;
    public static final boolean exposureQuirk = true;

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
        return resolutionQuirk;
    }

    @Override
    public boolean hasExposureQuirk() {
        return exposureQuirk;
    }
}
