/*
 * Singleton CameraConfig that fixes the focus strategy to CONTINUOUS_UNTIL_NO_SCAN, reports the
 * resolution quirk and supplies its name. It also serves one CameraSettings copy, built from the
 * inherited defaultSettings when the class loads.
 */
package camera.settings;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

import app.camera.settings.CameraConfig;
import app.camera.settings.CameraSettings;

import text.StringTable;

public final class FocusStrategyAndSetting extends CameraConfig {

    public static final FocusStrategyAndSetting instance = new FocusStrategyAndSetting();

    public static final String key = StringTable.get(4567);

    /**
     * Reads instance.defaultSettings, so it must stay declared after instance; built once and shared.
     */
    public static final CameraSettings viewfinderSettings =
            CameraSettings.copy(
                    instance.defaultSettings,
                    false,0.0f, false, false, 1, 63);

    @Override
    public CameraSettings getConfig() {
        // Returns the same shared object on every call.
        return viewfinderSettings;
    }

    @Override
    public NativeFocusStrategy getFocusStrategy() {
        // The same strategy is returned by FocusStrategyContinuousSetting and
        // FocusStrategyNoScanSetting.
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
