/*
 * Replays a single call to g_2.a with the stored values each time it is invoked with a composer
 * and a changed value. Both type branches make the identical call, so type does not change the
 * outcome. The first argument must be a Composer and the second an Integer, or the casts throw.
 */
package app.compose.lambdas;

import app.branding.ComposeUtils;

import app.feed.elements.InlineBlock;

import com.prirero.android.models.AppScriptInfo;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that renders the inline script runners with the stored arguments.
 */
public final class ScriptRunnerLambda implements Function2 {

    public final int type;
    public final InlineBlock holder;
    public final Function2 callback;
    public final boolean showTitle;
    public final boolean showSubtitle;
    public final AppScriptInfo script;
    public final List scripts;
    /**
     * This is used as the changed-flags source: it is passed with bit 0 set, e.g. index 0 becomes
     * 1, through ComposeUtils.updateChangedFlags.
     */
    public final int index;
    /**
     * This is passed as the last argument of the call, after the computed flags.
     */
    public final int count;

    /**
     * Constructor
     *
     * @param holder The current script holder.
     * @param callback The callback lambda for script selection.
     * @param script Optional script to be shown.
     * @param scripts The list of available scripts.
     * @param type The type of control structure.
     */
    public ScriptRunnerLambda(
            final InlineBlock holder,
            final Function2 callback,
            final boolean showTitle,
            final boolean showSubtitle,
            final AppScriptInfo script,
            final List scripts,
            final int index,
            final int count,
            final int type
    ) {
        // The fields are assigned once here and are final, so every invocation passes the same
        // references.
        this.type = type;
        this.holder = holder;
        this.callback = callback;
        this.showTitle = showTitle;
        this.showSubtitle = showSubtitle;
        this.script = script;
        this.scripts = scripts;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (this.type) {
            case 0: {
                InlineBlock block = this.holder;
                Function2 onSelect = this.callback;
                boolean titleShown = this.showTitle;
                boolean subtitleShown = this.showSubtitle;
                AppScriptInfo currentScript = this.script;
                List scriptList = this.scripts;
                int defaults = this.count;
                Composer composerHandle = (Composer) composer;
                ((Integer) changed).intValue();

                // The incoming changed Integer is only cast; the flags come from index, not from
                // the caller.
                com.bumptech.glide.g_2.a(block, onSelect, titleShown, subtitleShown, currentScript, scriptList, composerHandle, ComposeUtils.updateChangedFlags(this.index | 1), defaults);
                return Unit.INSTANCE;
            }
            default: {
                InlineBlock block = this.holder;
                Function2 onSelect = this.callback;
                boolean titleShown = this.showTitle;
                boolean subtitleShown = this.showSubtitle;
                AppScriptInfo currentScript = this.script;
                List scriptList = this.scripts;
                int defaults = this.count;
                Composer composerHandle = (Composer) composer;
                ((Integer) changed).intValue();

                com.bumptech.glide.g_2.a(block, onSelect, titleShown, subtitleShown, currentScript, scriptList, composerHandle, ComposeUtils.updateChangedFlags(this.index | 1), defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
