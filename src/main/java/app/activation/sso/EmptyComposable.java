package app.activation.sso;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposable implements Function2 {

    public static final EmptyComposable INSTANCE = new EmptyComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2 and d.getSkipping() holds, only d.skipToGroupEnd() is called. Every path returns
        // Unit without emitting content.
        if ((intValue & 3) == 2) {
            androidx.compose.runtime.ComposerImpl d = (androidx.compose.runtime.ComposerImpl) composer;
            if (d.getSkipping()) {
                d.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        return Unit.INSTANCE;
    }
}
