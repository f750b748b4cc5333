package components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.attendance.form.MetadataFormState
import theme.LocalColorPalette

/** The already translated [translateString], in red, while [formState] is not valid; nothing once it is. */
@Composable
fun MetadataValidationMessage(formState: MetadataFormState, translateString: String) {
    if (formState.isValid) return
    Text(
        text = translateString,
        modifier = Modifier.padding(end = 8.dp),
        fontSize = 12.sp,
        color = Color(LocalColorPalette.current.red.toULong()),
    )
}
