/*
 * Singleton CameraConfig that fixes the focus strategy to CONTINUOUS_UNTIL_NO_SCAN and reports the
 * resolution quirk. It matches FocusStrategyContinuousSetting in everything but its name key.
 */
package camera.settings;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

import app.camera.settings.CameraConfig;

import text.StringTable;

public final class FocusStrategyNoScanSetting extends CameraConfig {

    public static final FocusStrategyNoScanSetting instance = new FocusStrategyNoScanSetting();

    public static final String key = StringTable.get(4061);

    @Override
    public NativeFocusStrategy getFocusStrategy() {
        return NativeFocusStrategy.CONTINUOUS_UNTIL_NO_SCAN;
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasResolutionQuirk() {
        return true;
    }
}
