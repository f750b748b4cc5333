/*
 * Stores the arguments for one of three list-row composables and forwards them when invoked with a
 * composer. Three constructors set kind to 0, 1 or 2 and share the Object fields modifier and
 * onClick across different types, which invoke casts back per kind. Each branch casts the
 * composer, unboxes the changed Integer without reading it, sets the lowest bit of flags before
 * ChangedFlags.update and passes extraFlags unchanged.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectableItemComposable implements Function2 {
    public final int kind;
    /**
     * Holds a ContentColors modifier for kind 0 and a text String for kinds 1 and 2.
     */
    public final Object modifier;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    /**
     * Holds a Function0 click callback for kinds 0 and 1, but the Float amount for kind 2, so kind
     * 2 rows get no click handler.
     */
    public final Object onClick;
    public final int flags;
    public final int extraFlags;

    public SelectableItemComposable(app.search.ui.ContentColors modifier, String title, boolean selected, String subtitle, Function0 onClick, int flags, int extraFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.title = title;
        this.selected = selected;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    // kind selects which composable the arguments are forwarded to
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                app.search.ui.ContentColors modifier = (app.search.ui.ContentColors) this.modifier;
                String title = this.title;
                boolean selected = this.selected;
                String subtitle = this.subtitle;
                Function0 onClick = (Function0) this.onClick;
                int defaults = this.extraFlags;
                runtime.Composer composer = (runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // selectableItem takes selected before subtitle, unlike the two row targets, which
                // start with title, subtitle and text.
                components.SelectableItems.selectableItem(modifier, title, selected, subtitle, onClick, composer, components.ChangedFlags.update(this.flags | 1), defaults);
                return Unit.INSTANCE;
            case 1:
                String title2 = this.title;
                String subtitle2 = this.subtitle;
                String text2 = (String) this.modifier;
                boolean selected2 = this.selected;
                Function0 onClick2 = (Function0) this.onClick;
                int defaults2 = this.extraFlags;
                runtime.Composer composer2 = (runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                components.SelectableRows.selectableRow(title2, subtitle2, text2, selected2, onClick2, composer2, components.ChangedFlags.update(this.flags | 1), defaults2);
                return Unit.INSTANCE;
            // Only kind 2 reaches this branch. The amount stays a boxed Float and is passed on
            // without unboxing, so a null amount does not fail here.
            default:
                String title3 = this.title;
                String subtitle3 = this.subtitle;
                String text3 = (String) this.modifier;
                Float amount = (Float) this.onClick;
                boolean selected3 = this.selected;
                int defaults3 = this.extraFlags;
                runtime.Composer composer3 = (runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                components.ValueRows.valueRow(title3, subtitle3, text3, amount, selected3, composer3, components.ChangedFlags.update(this.flags | 1), defaults3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1, which routes invoke to SelectableRows.selectableRow.
     */
    public SelectableItemComposable(String title, String subtitle, String text, boolean selected, Function0 onClick, int flags, int extraFlags) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = text;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Sets kind 2, which routes invoke to ValueRows.valueRow; this constructor takes no click
     * callback.
     */
    public SelectableItemComposable(String title, String subtitle, String text, Float amount, boolean selected, int flags, int extraFlags) {
        this.kind = 2;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = text;
        this.onClick = amount;
        this.selected = selected;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
