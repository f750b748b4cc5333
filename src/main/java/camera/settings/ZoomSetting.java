/*
 * Singleton PhaseAfCameraConfig that supplies its name and reports the resolution and exposure
 * quirks through two compile-time constants.
 */
package camera.settings;

import app.camera7.PhaseAfCameraConfig;

import text.StringTable;

public final class ZoomSetting extends PhaseAfCameraConfig {

    public static final ZoomSetting instance = new ZoomSetting();

    public static final String key = StringTable.get(4040);

    /**
     * Being compile-time constants, these fix both quirk answers to true for every caller.
     */
    public static final boolean resolutionQuirk = true;
    public static final boolean exposureQuirk = true;

    @Override
    public String getName() {
        return key;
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
