/*
 * Composable body that emits no content and only handles the skip check, returning Unit in every
 * case.
 */
package app.activation.compose;

import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class EmptyContentLambda implements Function2 {
    public final static EmptyContentLambda INSTANCE = new EmptyContentLambda();

    @Override public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        int flags = ((Number)p2).intValue();
        // Flags 6 gives 6&3 = 2 and reaches the skipping check, while flags 3 returns at once; the
        // ComposerImpl cast happens only on that path.
        if ((flags&3)==2) {
            ComposerImpl composerImpl = (ComposerImpl)composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
