/*
 * Builds a single text field and passes it to d_2.a. A RawLoginFragment read from composition
 * local l_2.n feeds a remembered DispatchFunction used as the focus handler. A remembered
 * KeyEventHandler wraps $timeRemaining and $keyHandler, and the chain is tagged with
 * $containedIds. The current feature setting chooses between cleared semantics, with an optional
 * focus requester, and plain semantics. Text is styled from the palette at 32 sp, and edits go
 * through a remembered TaggedCallback around binaryCheckOptions.
 */
package app.ui.compose2;

import androidx.compose.material.e1_2;
import androidx.compose.ui.focus.FocusRequester;

import callbacks2.TaggedCallback;

import com.prirero.android.attendancescanner.ui.DispatchFunction;

import app.branding.BlockThemeColors;

import composition.ComposerCompanion;

import features.Features;

import fonts.TextWeight;

import graphics.PollAction;
import graphics.SolidColor;

import input.KeyboardOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import marker.EmptyMarker;

import platform.RawLoginFragment;

import androidx.compose.runtime.Composer;
import runtime.LocalKey;
import androidx.compose.runtime.MutableState;

import semantics.SemanticsModifiers;

import settings.FeatureSettings;

import androidx.compose.ui.text.TextStyle;

import app.ui.compose.ColorPalette;

import androidx.compose.ui.Modifier;
import app.search.ui.ModifierCompanion;

public final class TextFieldContent implements Function2 {
    public final String $containedIds;
    public final FocusRequester $focusRequester;
    public final String $getLastAgeObject;
    /**
     * The ColorPalette whose text colour styles the field text.
     */
    public final ColorPalette $hasPosition;
    /**
     * The MutableState handed to DispatchFunction. It is not a remember key, so swapping it alone
     * does not rebuild the handler.
     */
    public final MutableState $keepLocalAlbumShareText;
    public final Function0 $retrieveResponse;
    public final Function0 $timeRemaining;
    public final Function1 $keyHandler;
    /**
     * The value-change callback, wrapped in a remembered TaggedCallback before d_2.a receives it.
     */
    public final Function1 binaryCheckOptions;

    public TextFieldContent(Function0 retrieveResponse, Function0 timeRemaining, Function1 keyHandler, String containedIds, FocusRequester focusRequester, ColorPalette hasPosition, String getLastAgeObject, Function1 binaryCheckOptions, MutableState keepLocalAlbumShareText) {
        this.$retrieveResponse = retrieveResponse;
        this.$timeRemaining = timeRemaining;
        this.$keyHandler = keyHandler;
        this.$containedIds = containedIds;
        this.$focusRequester = focusRequester;
        this.$hasPosition = hasPosition;
        this.$getLastAgeObject = getLastAgeObject;
        this.binaryCheckOptions = binaryCheckOptions;
        this.$keepLocalAlbumShareText = keepLocalAlbumShareText;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Composer skippingComposer;
        // Everything is skipped when the low two bits of the changed int are 2 and the composer is
        // skipping.
        if ((((Number) p2).intValue() & 3) == 2 && (skippingComposer = (Composer) composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            LocalKey keyboardLocal = androidx.compose.ui.platform.l_2.n;
            Composer current = (Composer) composer;
            // The local's value is cast to RawLoginFragment, so any other type stored under l_2.n
            // fails here.
            RawLoginFragment rawLoginFragment = (RawLoginFragment) current.consume(keyboardLocal);
            Modifier emptyModifier = ModifierCompanion.INSTANCE;
            current.startReplaceableGroup(1736671129);
            boolean it = current.changed(rawLoginFragment);
            Function0 function0 = this.$retrieveResponse;
            // Bitwise | instead of || makes every changed call run on each composition, so each
            // key is compared and stored in its slot every time.
            boolean changed2 = it | current.changed(function0);
            Object value = current.rememberedValue();
            EmptyMarker composerCompanionObject = ComposerCompanion.EMPTY;
            // The DispatchFunction is rebuilt when the fragment or $retrieveResponse changes, or
            // on first use when the slot holds EMPTY.
            if (changed2 || value == composerCompanionObject) {
                value = new DispatchFunction(rawLoginFragment, function0, this.$keepLocalAlbumShareText, 1);
                current.updateRememberedValue(value);
            }
            Function1 focusHandler = (Function1) value;
            current.endReplaceableGroup();
            Modifier clickModifier = androidx.compose.ui.focus.a_2.k(emptyModifier, focusHandler);
            current.startReplaceableGroup(1736679194);
            Function0 timeRemaining = this.$timeRemaining;
            boolean timeRemainingChanged = current.changed(timeRemaining);
            Function1 function1 = this.$keyHandler;
            boolean keyHandlerChanged = timeRemainingChanged | current.changed(function1);
            Object value2 = current.rememberedValue();
            // The KeyEventHandler is keyed on both $timeRemaining and $keyHandler in the same way,
            // so replacing either one creates a new handler.
            if (keyHandlerChanged || value2 == composerCompanionObject) {
                value2 = new KeyEventHandler(timeRemaining, function1);
                current.updateRememberedValue(value2);
            }
            Function1 keyEventHandler = (Function1) value2;
            current.endReplaceableGroup();
            // The key handler wraps the focus modifier, and the result is then combined with the
            // $containedIds tag by e_2.l.
            Modifier modifier = androidx.compose.ui.platform.e_2.l(androidx.compose.ui.input.key.a_2.c(clickModifier, keyEventHandler), this.$containedIds);
            Modifier semanticsModifier;
            // The two branches open groups with different keys, so a change in the feature setting
            // swaps whole slot groups instead of mixing their remembered blocks.
            if (((FeatureSettings) Features.current()).isEnabled()) {
                current.startReplaceableGroup(-1997139710);
                current.startReplaceableGroup(1736693818);
                Object semanticsValue = current.rememberedValue();
                // r_2.f runs only while the slot holds EMPTY, and a stored block is reused
                // afterwards.
                Function1 semanticsBlock = (Function1) (semanticsValue == composerCompanionObject ? androidx.fragment.app.r_2.f(25, current) : semanticsValue);
                current.endReplaceableGroup();
                Modifier clearedModifier = SemanticsModifiers.clearAndSetSemantics(emptyModifier, semanticsBlock);
                FocusRequester focusRequester = this.$focusRequester;
                // The focus requester is attached only in this branch. A null requester falls back
                // to the empty Modifier, and the other branch ignores it entirely.
                semanticsModifier = clearedModifier.then(focusRequester != null ? androidx.compose.ui.focus.a_2.e(emptyModifier, focusRequester) : emptyModifier);
                current.endReplaceableGroup();
            } else {
                current.startReplaceableGroup(-1996756891);
                current.startReplaceableGroup(1736705178);
                Object semanticsValue = current.rememberedValue();
                Function1 semanticsBlock = (Function1) (semanticsValue == composerCompanionObject ? androidx.fragment.app.r_2.f(26, current) : semanticsValue);
                current.endReplaceableGroup();
                semanticsModifier = SemanticsModifiers.semantics(emptyModifier, false, semanticsBlock);
                current.endReplaceableGroup();
            }
            // The semantics layer is attached after the focus, key and tag layers.
            Modifier fieldModifier = modifier.then(semanticsModifier);
            KeyboardOptions keyboardOptions = new KeyboardOptions(3, 0, 123);
            TextStyle baseStyle = (TextStyle) current.consume(e1_2.a);
            long fontSize = BlockThemeColors.sp(32);
            TextWeight weight = TextWeight.SEARCH_FIELD;
            // The style combines the palette's text colour, 32 sp, weight SEARCH_FIELD and the
            // style consumed from e1_2.a. The other arguments pass through as given.
            TextStyle value3 = TextStyle.a(3, 16744440, this.$hasPosition.text, fontSize, 0L, 0L, null, baseStyle, null, weight, null);
            // The cursor colour is the fixed PollAction.cursorColor, not a palette entry.
            SolidColor cursorBrush = new SolidColor(PollAction.cursorColor);
            String text = this.$getLastAgeObject;
            current.startReplaceableGroup(1736722341);
            Function1 onValueChange = this.binaryCheckOptions;
            boolean it2 = current.changed(onValueChange);
            Object value4 = current.rememberedValue();
            // The wrapper is recreated only when binaryCheckOptions changes or the slot is still
            // EMPTY.
            if (it2 || value4 == composerCompanionObject) {
                value4 = new TaggedCallback(3, onValueChange);
                current.updateRememberedValue(value4);
            }
            Function1 valueCallback = (Function1) value4;
            current.endReplaceableGroup();
            // $getLastAgeObject is the displayed value, and true is fixed as the ninth argument.
            androidx.compose.foundation.text.d_2.a(text, valueCallback, fieldModifier, false, false, value3, keyboardOptions, null, true, 0, 0, null, null, null, cursorBrush, null, current, 102236160, 24576, 48792);
        }
        return Unit.INSTANCE;
    }
}
