/*
 * Shared camera configuration that forces continuous focus through
 * NativeFocusStrategy.FORCE_CONTINUOUS. It differs from the other forced-focus configurations only
 * in the string-table entry used as its name.
 */
package camera.fps;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ForceContinuousFocusA extends SharpnessCameraConfig {

    public final static ForceContinuousFocusA INSTANCE = new ForceContinuousFocusA();
    public final static String key = StringTable.get(3489);

    @Override
    public NativeFocusStrategy getFocusStrategy() {
        return NativeFocusStrategy.FORCE_CONTINUOUS;
    }

    @Override
    public String getName() {
        return key;
    }
}
