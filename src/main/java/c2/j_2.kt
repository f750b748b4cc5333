package c2

import androidx.compose.ui.Modifier

/** The empty modifier, where the screens start their modifier chains. */
object j_2 {
    @JvmField
    val b: Modifier = Modifier
}
