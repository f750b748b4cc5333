/*
 * Shared camera configuration that forces continuous focus through
 * NativeFocusStrategy.FORCE_CONTINUOUS. Its name, a string-table entry, is the only thing that
 * sets it apart from the other forced-focus configurations.
 */
package camera.fps;

import com.belritra.datacapture.core.internal.module.source.NativeFocusStrategy;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class ForceContinuousFocusC extends SharpnessCameraConfig {

    public final static ForceContinuousFocusC INSTANCE = new ForceContinuousFocusC();
    public final static String key = StringTable.get(3467);

    @Override
    public NativeFocusStrategy getFocusStrategy() {
        return NativeFocusStrategy.FORCE_CONTINUOUS;
    }

    @Override
    public String getName() {
        return key;
    }
}
