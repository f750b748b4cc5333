package app.activation.sso;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyComposable implements Function2 {

    public static final EmptyComposable INSTANCE = new EmptyComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        r1.g_2 composer = (r1.g_2) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2 and d.J() holds, only d.Y() is called. Every path returns
        // Unit without emitting content.
        if ((intValue & 3) == 2) {
            androidx.compose.runtime.d_2 d = (androidx.compose.runtime.d_2) composer;
            if (d.J()) {
                d.Y();
                return Unit.INSTANCE;
            }
        }

        return Unit.INSTANCE;
    }
}
