package typography

import androidx.compose.ui.text.font.FontWeight

/** Font weights of the app's text styles. */
object TextWeight {
    /** A figure that stands out beside its label, such as a tab's count. */
    val prominent: FontWeight = FontWeight.Bold
}
