/*
 * Singleton SharpnessCameraConfig that supplies its name, fixes the focus strategy to AUTO, and
 * reports the resolution and preview quirks.
 */
package camera.settings;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class FocusStrategyAutoSetting extends SharpnessCameraConfig {

    public static final FocusStrategyAutoSetting instance = new FocusStrategyAutoSetting();

    public static final String key = StringTable.get(4352);

    public static final boolean enabled = true;

    @Override
    public NativeFocusStrategy getFocusStrategy() {
        return NativeFocusStrategy.AUTO;
    }

    @Override
    public String getName() {
        return key;
    }

    @Override
    public boolean hasResolutionQuirk() {
        // Reads the enabled constant, whereas hasPreviewQuirk returns a literal true; both answers
        // are fixed.
        return enabled;
    }

    @Override
    public boolean hasPreviewQuirk() {
        return true;
    }
}
