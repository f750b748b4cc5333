/*
 * Composable body that emits nothing, usable wherever a content lambda is required but nothing
 * should be drawn.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposeBlank implements Function2 {
    public static final ComposeBlank INSTANCE = new ComposeBlank();

    @Override
    public final Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The low two bits equal to 2 mean no inputs changed, so the group may be skipped when the
        // composer allows it.
        if ((changed & 3) == 2) {
            Composer composerImpl = composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
    }
}
