package activation.callbacks;

import composition.ComposerHandle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Empty composable content: only skips the group when nothing changed.
 */
public final class PreviewContent implements Function2 {

    public static final PreviewContent instance = new PreviewContent();

    @Override
    public final Object invoke(final Object obj, final Object arg) {
        androidx.compose.runtime.d_2 d;

        // The arguments must be a ComposerHandle and a Number, or these casts throw.
        ComposerHandle composer = (ComposerHandle) obj;
        int changed = ((Number) arg).intValue();
        // Acts only when the low two bits of the flags equal 2. For example, 6 (binary 110)
        // qualifies and 7 does not.
        if (((changed & 3) == 2) && (d = (androidx.compose.runtime.d_2) composer).J()) {
            d.Y();
        }
        return Unit.INSTANCE;
    }
}
