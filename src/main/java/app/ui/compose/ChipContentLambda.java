/*
 * Draws one chip in Compose. When invoked with a composer and change flags, it either skips the
 * group or calls PagerComponents.chip with the stored index, selection state and palette.
 */
package app.ui.compose;


import components.PagerComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ChipContentLambda implements Function2 {
    public final int index;
    public final ColorPalette palette;

    public ChipContentLambda(int i, boolean selected, ColorPalette colorPalette) {
        this.index = i;
        this.selected = selected;
        this.palette = colorPalette;
    }

    @Override
    public final Object invoke(Object object, Object changed) {
        Composer composer = (Composer) object;
        Composer runtimeComposer;
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports it can skip. For example, flags 6 give 6 & 3 = 2, so the skip can happen.
        if ((((Number) changed).intValue() & 3) == 2 && (runtimeComposer = (Composer) composer).getSkipping()) {
            runtimeComposer.skipToGroupEnd();
        } else {
            PagerComponents.chip(this.index, this.selected, this.palette, composer, 0);
        }
        return Unit.INSTANCE;
    }

    public final boolean selected;
}
