/*
 * Draws $text in $color through e1_2.b, unless the composer may skip because nothing changed.
 */
package app.ui.compose2;

import androidx.compose.material.e1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TextLabelContent implements Function2 {
    public final long $color;
    public final String $text;

    public TextLabelContent(String text, long color) {
        this.$text = text;
        this.$color = color;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Composer skippingComposer;
        // Skipping needs both conditions: the low two bits equal 2 and the composer reports
        // getSkipping. In that case no text call is made.
        if ((((Number) p2).intValue() & 3) == 2 && (skippingComposer = composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            // Only the text and colour come from the captured fields; every other argument is a
            // fixed default.
            e1_2.b(this.$text, null, this.$color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        }
        return Unit.INSTANCE;
    }
}
