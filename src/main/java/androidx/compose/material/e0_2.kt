package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** The material Icon composable (painter form) under the name compiled code calls. */
object e0_2 {
    @JvmStatic
    @JvmName("a")
    @Composable
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier? = Modifier,
        tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    ) = Icon(painter, contentDescription, modifier ?: Modifier, tint)
}
