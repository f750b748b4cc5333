/*
 * Compose content function that emits nothing. It reads the composer and the changed-bits
 * argument. When the low two bits equal 2 and the composer allows skipping, it skips to the group
 * end. Every path returns Unit without drawing anything.
 */
package app.activation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    /**
     * Stateless shared instance, wrapped by ComposeSingletons.
     */
    public static final ComposeContentLambda INSTANCE = new ComposeContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skip the group when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
