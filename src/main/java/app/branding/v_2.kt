package app.branding

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object v_2 {
    /** A text size of value sp. */
    @JvmStatic fun q(value: Int): TextUnit = value.sp
}
