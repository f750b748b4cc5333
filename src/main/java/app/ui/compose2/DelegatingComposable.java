/*
 * Stores the arguments for one of three button composables and replays the chosen call when
 * invoked with a composer. The constructor fixes kind. invoke then casts the composer, unboxes the
 * changed Integer without using it, and passes modifier, label, enabled, icon and onClick in that
 * order to the selected target. All three targets take the same argument shape, so one set of
 * fields serves each of them.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {

    public final int flags;

    public final app.search.ui.ContentColors modifier;

    public final String label;

    public final int extraFlags;
    /**
     * 0 selects IconActionButtons.iconActionButton and 1 selects LabelButtons.labelButton. Any
     * other value, negative ones included, falls through to CaptureScreenKt.ScanButton.
     */
    public final int kind;

    public final boolean enabled;
    public final Function2 icon;
    public final Function0 onClick;

    public DelegatingComposable(app.search.ui.ContentColors modifier, String label, boolean enabled, Function2 icon, Function0 onClick, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.icon = icon;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    // kind selects which composable the arguments are forwarded to
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                app.search.ui.ContentColors modifier = this.modifier;
                String label = this.label;
                boolean enabled = this.enabled;
                Function2 icon = this.icon;
                Function0 onClick = this.onClick;
                int defaults = this.extraFlags;
                runtime.Composer composer = (runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // flags gets its lowest bit set before ChangedFlags.update, while extraFlags is
                // handed over untouched as the last argument; the other two branches follow the
                // same rule.
                components.IconActionButtons.iconActionButton(modifier, label, enabled, icon, onClick, composer, components.ChangedFlags.update(this.flags | 1), defaults);
                return Unit.INSTANCE;
            case 1:
                app.search.ui.ContentColors modifier2 = this.modifier;
                String label2 = this.label;
                boolean enabled2 = this.enabled;
                Function2 icon2 = this.icon;
                Function0 onClick2 = this.onClick;
                int defaults2 = this.extraFlags;
                runtime.Composer composer2 = (runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                buttons.LabelButtons.labelButton(modifier2, label2, enabled2, icon2, onClick2, composer2, components.ChangedFlags.update(this.flags | 1), defaults2);
                return Unit.INSTANCE;
            default:
                app.search.ui.ContentColors modifier3 = this.modifier;
                String label3 = this.label;
                boolean enabled3 = this.enabled;
                Function2 icon3 = this.icon;
                Function0 onClick3 = this.onClick;
                int defaults3 = this.extraFlags;
                runtime.Composer composer3 = (runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                com.prirero.android.universalcapture.ui.CaptureScreenKt.ScanButton(modifier3, label3, enabled3, icon3, onClick3, composer3, components.ChangedFlags.update(this.flags | 1), defaults3);
                return Unit.INSTANCE;
        }
    }
}
