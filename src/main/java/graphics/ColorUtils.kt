package graphics

/** Colour helpers for the card elements' Java code. */
object ColorUtils {
    /** The colour with its alpha replaced by [alpha] (0-255). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha)
}
