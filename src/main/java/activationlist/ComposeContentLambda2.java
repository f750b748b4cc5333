/*
 * Composable body that emits no UI. Its shared INSTANCE is the one that ComposableSingletons
 * wraps.
 */
package activationlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda2 implements Function2 {
    public static final ComposeContentLambda2 INSTANCE = new ComposeContentLambda2();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        // When the low two bits of changed equal 2 and the composer is skipping, the group is
        // skipped. In every other case it returns Unit without doing anything.
        if ((((Number) changed).intValue() & 3) == 2) {
            androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) currentComposer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
