/*
 * Composable body that draws nothing. When the changed mask and the composer both allow it, it
 * skips to the end of its group; otherwise it just returns Unit.
 */
package app.activation.login;

import androidx.compose.runtime.ComposerImpl;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeEmptyContentLambda implements Function2 {

    public static final ComposeEmptyContentLambda INSTANCE = new ComposeEmptyContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipping needs the low two bits of the mask to be exactly 2 and the composer to be
        // skipping; e.g. 6 & 3 = 2 qualifies, 7 & 3 = 3 does not.
        if (((((Number) obj2).intValue() & 3) == 2) && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
