/*
 * Stores the arguments of a single composable call and replays them each time invoke runs with a
 * Composer, ignoring the second invoke argument. changedFlags gets bit 0 set before
 * ComposeUtils.updateChangedFlags, defaultFlags goes through unchanged, and invoke always returns
 * Unit.
 */
package app.ui.compose2;

import com.prirero.android.compose.formcomponents.RequirabilityType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.branding.ComposeUtils;
import androidx.compose.runtime.Composer;
import app.search.ui.ContentColors;

public final class ComposeLambdaSelector implements Function2 {
    public final ContentColors item;
    public final String label;
    public final long id;
    public final RequirabilityType requirability;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeLambdaSelector(
            ContentColors item,
            String label,
            long id,
            RequirabilityType requirability,
            int changedFlags,
            int defaultFlags
    ) {
        this.item = item;
        this.label = label;
        this.id = id;
        this.requirability = requirability;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Argument order here is item, label, id and requirability, then the Composer and the two
        // flag words, matching the constructor's order for the first four.
        com.bumptech.glide.f_2.a(
                item,
                label,
                id,
                requirability,
                (Composer) composer,
                ComposeUtils.updateChangedFlags(changedFlags | 1),
                defaultFlags
        );

        return Unit.INSTANCE;
    }
}
