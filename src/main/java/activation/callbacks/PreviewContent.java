package activation.callbacks;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Empty composable content: only skips the group when nothing changed.
 */
public final class PreviewContent implements Function2 {

    public static final PreviewContent instance = new PreviewContent();

    @Override
    public final Object invoke(final Object obj, final Object arg) {
        androidx.compose.runtime.ComposerImpl d;

        // The arguments must be a Composer and a Number, or these casts throw.
        Composer composer = (Composer) obj;
        int changed = ((Number) arg).intValue();
        // Acts only when the low two bits of the flags equal 2. For example, 6 (binary 110)
        // qualifies and 7 does not.
        if (((changed & 3) == 2) && (d = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
            d.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
