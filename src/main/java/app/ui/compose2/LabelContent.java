/*
 * Renders a label for a composer in one of two modes, chosen by constructor. Given a Function0,
 * render remembers a callback wrapper keyed on that function and passes it to e_2.o, together with
 * a composable lambda built from TextContent2 over the label and color. Given a Function2 slot,
 * render shows the label as text when it is non-empty, otherwise composes the slot, and otherwise
 * emits an empty group. invoke only unboxes the changed Number and calls render.
 */
package app.ui.compose2;

import androidx.compose.material.e1_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final int kind;
    /**
     * Holds the Function0 click callback for kind 0 and the Function2 slot for kind 1; render
     * casts it according to kind.
     */
    public final Function content;
    public final String label;
    public final long color;

    public LabelContent(String label, long color, Function0 onClick) {
        this.kind = 0;
        this.content = onClick;
        this.label = label;
        this.color = color;
    }

    public final void render(runtime.Composer composer, int changed) {
        switch (this.kind) {
            case 0:
                // When the low two bits of changed equal 2 and the composer reports that it is
                // skipping, nothing is emitted and the composer jumps to the end of the current
                // group.
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.Composer skipComposer = (androidx.compose.runtime.Composer) composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                composerImpl.startReplaceableGroup(-67389462);
                Function0 onClick = (Function0) this.content;
                // changed records onClick so that a new function is detected. The remembered
                // CallbackLambda is rebuilt when onClick changes or on first composition, when the
                // slot still holds CompositionDefaults.EMPTY; otherwise it is reused.
                boolean contentChanged = composerImpl.changed(onClick);
                Object remembered = composerImpl.rememberedValue();
                if (contentChanged || remembered == composition.CompositionDefaults.EMPTY) {
                    remembered = new app.activation.compose.CallbackLambda(8, onClick);
                    composerImpl.updateRememberedValue(remembered);
                }
                composerImpl.endReplaceableGroup();
                androidx.compose.material.e_2.o((Function0) remembered, null, null, lambdas.ComposableLambdas.create(1506329103, new TextContent2(this.label, this.color), composerImpl), composerImpl, 805306368, 510);
                return;
            default:
                if ((changed & 3) == 2) {
                    androidx.compose.runtime.Composer defaultSkipComposer = (androidx.compose.runtime.Composer) composer;
                    if (defaultSkipComposer.getSkipping()) {
                        defaultSkipComposer.skipToGroupEnd();
                        return;
                    }
                }
                // A non-empty label is shown as text, otherwise the slot content is composed
                if (this.label.length() > 0) {
                    androidx.compose.runtime.Composer textComposer = (androidx.compose.runtime.Composer) composer;
                    // Each outcome opens and closes its own replaceable group under a distinct
                    // key, so the composer can tell the text, slot and empty cases apart between
                    // compositions.
                    textComposer.startReplaceableGroup(-2090267099);
                    String text = this.label;
                    e1_2.b(text, null, this.color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textComposer, 0, 0, 131066);
                    textComposer.endReplaceableGroup();
                    return;
                }
                Function2 slot = (Function2) this.content;
                if (slot != null) {
                    androidx.compose.runtime.Composer slotComposer = (androidx.compose.runtime.Composer) composer;
                    slotComposer.startReplaceableGroup(-2090110270);
                    // The slot is invoked with the same composer and a changed value of 0.
                    slot.invoke(slotComposer, 0);
                    slotComposer.endReplaceableGroup();
                    return;
                }
                // With an empty label and no slot, an empty group is still emitted, so the group
                // structure stays consistent across compositions.
                androidx.compose.runtime.Composer emptyComposer = (androidx.compose.runtime.Composer) composer;
                emptyComposer.startReplaceableGroup(-2090070869);
                emptyComposer.endReplaceableGroup();
                return;
        }
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                render((runtime.Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            default:
                render((runtime.Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
        }
    }

    public LabelContent(String label, long color, Function2 slot) {
        this.kind = 1;
        this.label = label;
        this.color = color;
        this.content = slot;
    }
}
