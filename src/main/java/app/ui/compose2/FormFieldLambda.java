/*
 * Replays one FormTextFieldKt.FormTextField call each time invoke runs, using the Composer passed
 * as the first argument and ignoring the second. All twenty-two constructor parameters are stored
 * unchanged and forwarded in the same order. Adding or moving one therefore means changing the
 * constructor, its field and the call in step. The three flag words are each handled differently
 * at the call, and invoke returns Unit.
 */
package app.ui.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.branding.ComposeUtils;
import app.branding.FormTextFieldKt;
import app.flow2.EventBus;
import decoration.FieldDecoration;
import interaction.InteractionSource;
import androidx.compose.runtime.Composer;
import textinput.KeyboardOptions;
import textinput.TextInputStyle;
import transform.VisualTransformation;
import app.search.ui.ContentColors;

public final class FormFieldLambda implements Function2 {
    public final String name;
    public final Function1 onValueChange;
    public final ContentColors item;
    public final boolean isRequired;
    public final boolean isEnabled;
    public final FieldDecoration leadingContent;
    public final FieldDecoration trailingContent;
    public final Function2 onFocus;
    public final Function2 onBlur;
    public final VisualTransformation visualTransformation;
    public final KeyboardOptions keyboardOptions;
    public final TextInputStyle textStyle;
    public final boolean singleLine;
    public final int maxLines;
    /**
     * Although named colors, this field holds an EventBus, which is passed in FormTextField's
     * fifteenth position.
     */
    public final EventBus colors;
    public final String placeholder;
    public final long textSize;
    public final Function1 onClick;
    public final InteractionSource interactionSource;
    /**
     * changedFlags gets bit 0 set and then goes through ComposeUtils.updateChangedFlags, so for 4
     * the call receives updateChangedFlags(5).
     */
    public final int changedFlags;
    /**
     * defaultFlags also goes through ComposeUtils.updateChangedFlags, but without bit 0 being set
     * first.
     */
    public final int defaultFlags;
    /**
     * extraFlags is forwarded raw, as the last argument after the two converted flag words.
     */
    public final int extraFlags;

    public FormFieldLambda(
            String name,
            Function1 onValueChange,
            ContentColors item,
            boolean isRequired,
            boolean isEnabled,
            FieldDecoration leadingContent,
            FieldDecoration trailingContent,
            Function2 onFocus,
            Function2 onBlur,
            VisualTransformation visualTransformation,
            KeyboardOptions keyboardOptions,
            TextInputStyle textStyle,
            boolean singleLine,
            int maxLines,
            EventBus colors,
            String placeholder,
            long textSize,
            Function1 onClick,
            InteractionSource interactionSource,
            int changedFlags,
            int defaultFlags,
            int extraFlags) {
        this.name = name;
        this.onValueChange = onValueChange;
        this.item = item;
        this.isRequired = isRequired;
        this.isEnabled = isEnabled;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.colors = colors;
        this.placeholder = placeholder;
        this.textSize = textSize;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        FormTextFieldKt.FormTextField(
                name,
                onValueChange,
                item,
                isRequired,
                isEnabled,
                leadingContent,
                trailingContent,
                onFocus,
                onBlur,
                visualTransformation,
                keyboardOptions,
                textStyle,
                singleLine,
                maxLines,
                colors,
                placeholder,
                textSize,
                onClick,
                interactionSource,
                (Composer) o1,
                ComposeUtils.updateChangedFlags(changedFlags | 1),
                ComposeUtils.updateChangedFlags(defaultFlags),
                extraFlags
        );
        return Unit.INSTANCE;
    }
}
