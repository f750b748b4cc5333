package validation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors
import theme.LocalTranslator

/** A field's validation message: a translation key, shown in the error colour below the field. */
@Composable
fun ValidationMessage(message: String) {
    val colors = LocalAppColors.current
    Text(
        text = LocalTranslator.current.translate(message),
        modifier = Modifier.padding(top = 4.dp),
        fontSize = 12.sp,
        color = Color(colors.red.toULong()),
    )
}
