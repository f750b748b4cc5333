/*
 * Singleton SharpnessCameraConfig that supplies its name, reports the resolution quirk and caps
 * the pixel count through getMaxPixels.
 */
package camera.settings;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ResolutionLimitSetting extends SharpnessCameraConfig {

    /**
     * For example, 3000 × 3000 = 9,000,000 equals this cap, while a 4000 × 3000 frame (12,000,000)
     * exceeds it.
     */
    public static final int maxPixels = 9000000;

    public static final String key = StringTable.get(4131);

    public static final boolean enabled = true;

    public static final ResolutionLimitSetting instance = new ResolutionLimitSetting();

    @Override public String getName() {
        return key;
    }

    @Override public boolean hasResolutionQuirk() {
        return enabled;
    }

    @Override
    public int getMaxPixels() {
        return maxPixels;
    }
}
