/*
 * Reports a script selection by calling the stored two-argument callback with the block's id and
 * the stored script.
 */
package app.compose.lambdas;

import app.feed.elements.InlineBlock;

import com.prirero.android.models.AppScriptInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Passes the block id and the script to a callback; type 0 returns Unit, others return true.
 */
public final class ScriptInfoAction implements Function0 {

    public final Function2 callback;
    public final InlineBlock holder;
    /**
     * The script is held apart from the block, so the script passed on is the one given at
     * construction, not one read from the block.
     */
    public final AppScriptInfo script;
    public final int type;

    public ScriptInfoAction(final Function2 callback, final InlineBlock holder, final AppScriptInfo script, final int type) {
        this.type = type;
        this.callback = callback;
        this.holder = holder;
        this.script = script;
    }


    @Override
    public final Object invoke() {
        // Any type other than 0, e.g. 1 or -1, takes the branch that returns true.
        switch (this.type) {
            case 0: {
                InlineBlock block = this.holder;
                this.callback.invoke(block.getId(), this.script);
                return Unit.INSTANCE;
            }
            default: {
                InlineBlock block = this.holder;
                this.callback.invoke(block.getId(), this.script);
                return Boolean.TRUE;
            }
        }
    }
}
