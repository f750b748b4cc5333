package activationlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda2 implements Function2 {
    public static final ComposeContentLambda2 INSTANCE = new ComposeContentLambda2();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        r1.g_2 currentComposer = (r1.g_2) composer;
        // The content is empty; the only work is the standard skip check when the low two change
        // bits equal 2.
        if ((((Number) changed).intValue() & 3) == 2) {
            androidx.compose.runtime.d_2 composerImpl = (androidx.compose.runtime.d_2) currentComposer;
            if (composerImpl.J()) {
                composerImpl.Y();
            }
        }
        return Unit.INSTANCE;
    }
}
