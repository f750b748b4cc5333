/*
 * Acts as a Compose content body that draws nothing and returns Unit. When the change flags and
 * the composer both allow it, it skips to the end of its group.
 */
package activation.ui;

import androidx.compose.runtime.ComposerImpl;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSkippableContent implements Function2 {
    public static final ComposeSkippableContent instance = new ComposeSkippableContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip the group when the composer reports nothing changed
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
