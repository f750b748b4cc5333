package app.activation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless content lambda, shared through INSTANCE.
 */
public final class ComposeContentLambda implements Function2 {
    public static final ComposeContentLambda INSTANCE = new ComposeContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r1.g_2 composer = (r1.g_2) obj;
        // Skip the group when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) composer;
            if (composerImpl.J()) {
                composerImpl.Y();
                return Unit.INSTANCE;
            }
        }
        // The body emits nothing, so both paths end by returning Unit.
        return Unit.INSTANCE;
    }
}
