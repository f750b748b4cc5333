package m3

import androidx.compose.ui.text.font.FontWeight

/** Font weights shared by the screens' text styles. */
object l_2 {
    /** Body and detail text (W400). */
    @JvmField
    val b = FontWeight.Normal

    /** Account row labels (W500). */
    @JvmField
    val c = FontWeight.Medium

    /** Card titles and option labels (W600). */
    @JvmField
    val d = FontWeight.SemiBold

    /** Titles and emphasised labels (the offline notice's title is bold). */
    @JvmField
    val j = FontWeight.Bold
}
