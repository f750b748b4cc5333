/*
 * Captures the arguments of BlockThemeColors.themedContainer so the call can be repeated through
 * invoke with just a composer and a changed Integer, which is unboxed but not otherwise used. The
 * modifier, alignment, both color longs, enabled, elevation and the content function are forwarded
 * exactly as stored.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContainerComposable implements Function2 {
    public final app.search.ui.ContentColors modifier;
    public final app.search.ui.ContentAlignment alignment;
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    public final float elevation;
    public final Function2 content;
    public final int flags;
    public final int extraFlags;

    public ThemedContainerComposable(app.search.ui.ContentColors modifier, app.search.ui.ContentAlignment alignment, long containerColor, long contentColor, boolean enabled, float elevation, Function2 content, int flags, int extraFlags) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.elevation = elevation;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        runtime.Composer composer = (runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // flags gets its lowest bit set before ChangedFlags.update, while extraFlags goes through
        // unchanged as the final argument, after the composer.
        app.branding.BlockThemeColors.themedContainer(this.modifier, this.alignment, this.containerColor, this.contentColor, this.enabled, this.elevation, this.content, composer, components.ChangedFlags.update(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
