/*
 * Singleton SharpnessCameraConfig that supplies its name, fixes the focus strategy to AUTO and
 * reports the resolution quirk.
 */
package camera.settings;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class FlashSetting extends SharpnessCameraConfig {

    public static final FlashSetting instance = new FlashSetting();

    public static final String key = StringTable.get(4425);

    public static final boolean enabled = true;

    @Override
    public NativeFocusStrategy getFocusStrategy() {
        // Returns AUTO on every call, independent of any instance state.
        return NativeFocusStrategy.AUTO;
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasResolutionQuirk() {
        return enabled;
    }
}
