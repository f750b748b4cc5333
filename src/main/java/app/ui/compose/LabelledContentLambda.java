/*
 * Draws labelled content in Compose. It skips the group when the composer allows it, and otherwise
 * calls PagerComponents.labelledContent with the stored label, selection state, palette and
 * content colors.
 */
package app.ui.compose;


import colors.ContentColors;
import components.PagerComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class LabelledContentLambda implements Function2 {
    public final String label;
    public final boolean selected;
    public final ColorPalette palette;
    public final ContentColors contentColors;

    public LabelledContentLambda(String string, boolean bl, ColorPalette colorPalette, ContentColors contentColors) {
        this.label = string;
        this.selected = bl;
        this.palette = colorPalette;
        this.contentColors = contentColors;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composer = (Composer) object;
        Composer runtimeComposer;
        // The group is skipped only when the low two bits of the flags equal 2 and the composer is
        // skipping. For example, flags 2 or 6 qualify, but 1 does not.
        if ((((Number) changed).intValue() & 3) == 2 && (runtimeComposer = (Composer) composer).getSkipping()) {
            runtimeComposer.skipToGroupEnd();
        } else {
            // Both trailing int arguments are passed as 0, whatever flags invoke received.
            PagerComponents.labelledContent(this.label, this.selected, this.palette, this.contentColors, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
