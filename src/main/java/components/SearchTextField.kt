/*
 * Wraps BasicTextField, forwarding every option to it, and adds only a placeholder in the
 * decoration box. The caller owns the text: value and onValueChange must be tied to state, or
 * typed input is lost on the next recomposition.
 */
package components

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

/** A plain text field for search terms; the placeholder shows while the value is empty. */
@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    placeholder: String? = null,
    placeholderColor: Color = Color.Gray,
    cursorBrush: Brush = SolidColor(Color.Black),
) {
    // The defaults match BasicTextField's, except that the cursor is a black SolidColor brush
    // unless the caller passes one.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            if (value.isEmpty() && placeholder != null) {
                // The placeholder uses the field's textStyle so it lines up with typed text. It is
                // drawn before innerTextField, so the field draws over it.
                Text(placeholder, style = textStyle, color = placeholderColor)
            }
            innerTextField()
        },
    )
}
