package styles

import androidx.compose.ui.graphics.Color

/** The confirmation dialogs' surface and text colours, as packed colour values like the palette's. */
object DialogColors {
    val container: Long = Color.White.value.toLong()
    val content: Long = Color.Black.value.toLong()
}
