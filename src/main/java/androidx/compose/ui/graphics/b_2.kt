package androidx.compose.ui.graphics

/** Colour conversions: from ARGB ints and longs, and back to an ARGB int. */
object b_2 {
    @JvmStatic
    @JvmName("c")
    fun c(argb: Int): Color = Color(argb)

    @JvmStatic
    @JvmName("d")
    fun d(argb: Long): Color = Color(argb)

    @JvmStatic
    @JvmName("x")
    fun x(color: Color): Int = color.toArgb()
}
