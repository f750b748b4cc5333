/*
 * Draws a clickable element only when the captured text is non-empty. Its click handler is a
 * CallbackLambda wrapping getUri, remembered in the composer so it is rebuilt only when getUri
 * changes. The element's inner content is another composable lambda that shows title and text in
 * textColor.
 */
package app.ui.compose2;

import app.activation.compose.CallbackLambda;


import composition.ComposerCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

import androidx.compose.runtime.Composer;

public final class ConditionalButtonContent implements Function2 {
    public final long $textColor;
    public final Function0 getUri;
    public final String $title;
    public final String $text;

    public ConditionalButtonContent(String text, Function0 uriGetter, String title, long textColor) {
        this.$text = text;
        this.getUri = uriGetter;
        this.$title = title;
        this.$textColor = textColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer skippingComposer;
        // When the low two bits of the changed int equal 2 and the composer reports skipping, the
        // whole body is skipped, and nothing is drawn or remembered.
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            String text = this.$text;
            // An empty text opens no group and draws nothing, so an empty string hides the
            // element.
            if (text.length() > 0) {
                Composer current = (Composer) composer;
                current.startReplaceableGroup(-67415615);
                Function0 function0 = this.getUri;
                boolean h = current.changed(function0);
                Object remembered = current.rememberedValue();
                // The handler is rebuilt when getUri differs from the previous composition or when
                // the slot still holds the EMPTY marker on first use. Otherwise the stored
                // instance is reused.
                if (h || remembered == ComposerCompanion.EMPTY) {
                    remembered = new CallbackLambda(7, function0);
                    current.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                current.endReplaceableGroup();
                // The remembered onClick and a ComposableLambdas-wrapped ClickableTextContent go
                // to e_2.o together with the current composer.
                androidx.compose.material.e_2.o(onClick, null, null, ComposableLambdas.composableLambda(220502550, new ClickableTextContent(this.$title, text, this.$textColor), current), current, 805306368, 510);
            }
        }
        return Unit.INSTANCE;
    }
}
