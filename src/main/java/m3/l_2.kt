package m3

import androidx.compose.ui.text.font.FontWeight

/** Font weights shared by the screens' text styles. */
object l_2 {
    /** Titles and emphasised labels (the offline notice's title is bold). */
    @JvmField
    val j = FontWeight.Bold
}
