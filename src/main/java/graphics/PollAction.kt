package graphics

import androidx.compose.ui.graphics.Color

/** A boxed colour (the packed value of a Compose [Color]) and colour constants. */
class PollAction(@JvmField val value: Long) {
    companion object {
        @JvmField
        val DEFAULT: Long = Color.White.value.toLong()

        @JvmField
        val NONE: Long = Color.Transparent.value.toLong()

        /** The colour written as its components and colour space. */
        @JvmStatic
        fun format(color: Long): String = Color(color.toULong()).toString()

        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
