/*
 * Wraps components.SearchTextField in one static entry point, render, and turns the packed
 * PollAction colour into a Compose Color for both the text and the default cursor. The caller owns
 * the text: value comes in, and every edit goes back out through onValueChange, so nothing is
 * stored here.
 */
package branding

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import graphics.PollAction

/**
 * The event list's search field (SearchBarContent): one line of text in [textColor] over the
 * placeholder, the keyboard's search key runs [onSearch] with the text, and focus changes are
 * reported to [onFocusChanged].
 */
object SearchTextField {
    /**
     * JvmStatic with JvmName lets Java call SearchTextField.render directly, without going through
     * the object's INSTANCE.
     */
    @JvmStatic
    @JvmName("render")
    @Composable
    fun render(
        modifier: Modifier,
        value: String,
        textColor: PollAction,
        onValueChange: (String) -> Unit,
        onSearch: (String) -> Unit,
        cursorColor: Color = Color(textColor.value.toULong()),
        placeholder: String,
        placeholderColor: Color,
        onFocusChanged: (FocusState) -> Unit,
    ) {
        // The search key sends the value captured at this composition, so onSearch gets the text
        // as of the last recomposition. The cursor's default colour comes from the same
        // ULong-packed value as the text colour.
        components.SearchTextField(
            value,
            onValueChange,
            modifier.onFocusChanged(onFocusChanged),
            textStyle = LocalTextStyle.current.copy(color = Color(textColor.value.toULong())),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch(value) }),
            singleLine = true,
            placeholder = placeholder,
            placeholderColor = placeholderColor,
            cursorBrush = SolidColor(cursorColor),
        )
    }
}
