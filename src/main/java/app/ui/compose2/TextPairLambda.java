/*
 * Replays one call to com.bumptech.glide.g_2.c with the two strings, the stored ContentColors and
 * the flags each time invoke runs, taking the Composer from the first argument and returning Unit.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.branding.ComposeUtils;
import androidx.compose.runtime.Composer;
import app.search.ui.ContentColors;

public final class TextPairLambda implements Function2 {
    /** Selects which composable call invoke performs; both currently make the same call. */
    public final int caseId;
    public final ContentColors item;
    public final String first;
    public final String second;
    public final int changedFlags;
    public final int defaultFlags;

    public TextPairLambda(
            ContentColors item,
            String first,
            String second,
            int changedFlags,
            int defaultFlags,
            int caseId) {
        this.caseId = caseId;
        this.item = item;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        switch (caseId) {
            case 0:
                // In this call the strings precede item, and changedFlags (with bit 0 set and
                // converted) comes before the Composer, with defaultFlags last. This order differs
                // from the sibling lambdas, so it must not be aligned with them.
                com.bumptech.glide.g_2.c(first, second, item, ComposeUtils.updateChangedFlags(changedFlags | 1),
                        (Composer) composer, defaultFlags);
                return Unit.INSTANCE;
            default:
                com.bumptech.glide.g_2.c(first, second, item, ComposeUtils.updateChangedFlags(changedFlags | 1),
                        (Composer) composer, defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
