/*
 * Builds a labeled text field and hands it to LabeledTextField.render. The base modifier is
 * wrapped with two layout calls, then a remembered focus handler that holds the finishQuicklyText
 * state. An optional tag and semantics layer is added only when $sources is non-null. The label
 * falls back to a string-table entry when activationRef is null. Text and placeholder styles come
 * from the ColorPalette in nothingText at 14 sp, and the text colour is dimmed to half alpha when
 * $updateBackgroundTimerTask is false.
 */
package app.ui.compose2;

import androidx.compose.material.e1_2;

import app.branding.BlockThemeColors;
import common.LabeledTextField;

import components.SemanticsBlocks;

import composition.ComposerCompanion;

import fonts.TextWeight;

import graphics.PollAction;
import graphics.SolidColor;

import input.KeyboardOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import marker.EmptyMarker;

import androidx.compose.runtime.Composer;
import runtime.LocalReference;
import androidx.compose.runtime.MutableState;

import semantics.SemanticsModifiers;

import androidx.compose.ui.text.TextStyle;

import text.StringTable;

import app.ui.compose.ColorPalette;

import transform.VisualTransformation;

import androidx.compose.ui.Modifier;
import app.search.ui.ModifierCompanion;

import unnamed.FocusChangeHandler;

public final class LabeledTextFieldContent implements Function2 {
    /**
     * The base Modifier that every added layer wraps. It is the start of the chain, not a focus
     * callback itself.
     */
    public final Modifier $onFocusChanged;
    public final String $sources;
    /**
     * Goes to render as its fourth argument and also sets the text alpha: false gives 0.5 and true
     * gives 1.0.
     */
    public final boolean $updateBackgroundTimerTask;
    public final Function1 $onValueChange;
    public final VisualTransformation $visualTransformation;
    public final int $maxLines;
    public final String activationRef;
    /**
     * The MutableState captured once by the remembered FocusChangeHandler.
     */
    public final MutableState finishQuicklyText;
    public final Function2 finishedText;
    public final ColorPalette nothingText;
    public final boolean $singleLine;
    public final String $text;

    public LabeledTextFieldContent(Modifier onFocusChanged, String sources, String activationRef, ColorPalette nothingText, boolean updateBackgroundTimerTask, String text, Function1 onValueChange, Function2 finishedText, VisualTransformation visualTransformation, boolean singleLine, int maxLines, MutableState finishQuicklyText) {
        this.$onFocusChanged = onFocusChanged;
        this.$sources = sources;
        this.activationRef = activationRef;
        this.nothingText = nothingText;
        this.$updateBackgroundTimerTask = updateBackgroundTimerTask;
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.finishedText = finishedText;
        this.$visualTransformation = visualTransformation;
        this.$singleLine = singleLine;
        this.$maxLines = maxLines;
        this.finishQuicklyText = finishQuicklyText;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Composer skippingComposer;
        // The body is skipped when the low two bits of the changed int are 2 and the composer is
        // skipping.
        if ((((Number) p2).intValue() & 3) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            float horizontalPadding = 4;
            // The base modifier is wrapped first by a_2.q with 4 and then by u_2.j with 40. The
            // focus, semantics and tag layers are attached after both.
            Modifier paddedModifier = androidx.compose.foundation.layout.u_2.j(androidx.compose.foundation.layout.a_2.q(this.$onFocusChanged, horizontalPadding, 0.0F, 2), 40, 0.0F, 2);
            Composer current = (Composer) composer;
            current.startReplaceableGroup(1669814652);
            Object value = current.rememberedValue();
            EmptyMarker composerCompanionObject = ComposerCompanion.EMPTY;
            // The handler has no key and is created only while the slot holds EMPTY. A later,
            // different finishQuicklyText state therefore keeps the handler built from the first
            // one.
            if (value == composerCompanionObject) {
                value = new FocusChangeHandler(3, this.finishQuicklyText);
                current.updateRememberedValue(value);
            }
            Function1 focusHandler = (Function1) value;
            current.endReplaceableGroup();
            Modifier modifier2 = androidx.compose.ui.focus.a_2.k(paddedModifier, focusHandler);
            // This group is opened whether or not a tag exists, so the slot structure stays the
            // same for both cases.
            current.startReplaceableGroup(1669817393);
            Modifier emptyModifier = ModifierCompanion.INSTANCE;
            String tag = this.$sources;
            Modifier tagModifier;
            // A null $sources skips the inner group entirely and leaves tagModifier null, which
            // later falls back to the empty Modifier.
            if (tag == null) {
                tagModifier = null;
            } else {
                current.startReplaceableGroup(585842526);
                Object semanticsValue = current.rememberedValue();
                // A stored block is reused, and SemanticsBlocks.create runs only while the slot
                // still holds EMPTY.
                Function1 semanticsBlock = (Function1) (semanticsValue == composerCompanionObject ? SemanticsBlocks.create(2, current) : semanticsValue);
                current.endReplaceableGroup();
                // Semantics go on a fresh empty Modifier, which e_2.l then combines with the tag
                // string. This layer is separate from the padded chain until the then call below.
                tagModifier = androidx.compose.ui.platform.e_2.l(SemanticsModifiers.semantics(emptyModifier, false, semanticsBlock), tag);
            }
            current.endReplaceableGroup();
            // When no tag exists, chaining the empty Modifier keeps modifier2 unchanged.
            Modifier modifier3 = modifier2.then(tagModifier != null ? tagModifier : emptyModifier);
            String label = this.activationRef;
            // A non-null activationRef is used as given. Only null falls back to
            // StringTable.get(617), so an empty string stays empty.
            String placeholder = label == null ? StringTable.get(617) : label;
            ColorPalette palette;
            // The cursor brush uses the palette's accent colour, while text and placeholder
            // colours come from other palette entries.
            SolidColor cursorBrush = new SolidColor((palette = this.nothingText).accent);
            LocalReference textStyleLocal = e1_2.a;
            TextStyle baseStyle = (TextStyle) current.consume(textStyleLocal);
            long fontSize = BlockThemeColors.sp(14);
            TextWeight weight = TextWeight.LABELED_FIELD;
            // For example, a palette text colour with $updateBackgroundTimerTask false is drawn at
            // alpha 0.5, so typed text looks dimmed.
            float alpha = !this.$updateBackgroundTimerTask ? 0.5F : 1.0F;
            // The style combines palette.text at that alpha, 14 sp, weight LABELED_FIELD and the
            // style consumed from e1_2.a.
            TextStyle textStyle = TextStyle.a(0, 16777208, PollAction.withAlpha(palette.text, alpha), fontSize, 0L, 0L, null, baseStyle, null, weight, null);
            TextStyle placeholderBase = (TextStyle) current.consume(textStyleLocal);
            long placeholderSize = BlockThemeColors.sp(14);
            // The placeholder uses palette.placeholder with no alpha change, so it is not dimmed
            // when typed text is.
            TextStyle placeholderStyle = TextStyle.a(0, 16777208, palette.placeholder, placeholderSize, 0L, 0L, null, placeholderBase, null, weight, null);
            KeyboardOptions keyboardOptions = KeyboardOptions.a(6);
            // false is fixed as the fifth argument. The placeholder, cursor brush, singleLine and
            // maxLines all come from the values prepared above.
            LabeledTextField.render(this.$text, this.$onValueChange, modifier3, this.$updateBackgroundTimerTask, false, textStyle, placeholderStyle, null, this.finishedText, this.$visualTransformation, keyboardOptions, null, this.$singleLine, this.$maxLines, null, placeholder, 0L, null, cursorBrush, current, 0, 0, 215184);
        }
        return Unit.INSTANCE;
    }
}
