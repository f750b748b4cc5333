/*
 * Compose painter that draws a sub-rectangle of an ImageBitmap, scaled to the draw area. Offset
 * and size arrive as packed longs, with x or width in the high 32 bits and y or height in the low
 * 32. The constructor validates them, applyAlpha and applyColorFilter store values for onDraw, and
 * the filterQuality code is mapped to FilterQuality when drawing. Equality and hashing cover
 * image, offset, size and quality, but not alpha or color filter.
 */
package ui.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import text.StringTable

class BitmapPainter(
    @JvmField val image: ImageBitmap,
    @JvmField val srcOffset: Long,
    @JvmField val srcSize: Long,
) : Painter() {

    @JvmField
    var alpha: Float = 1.0f
    @JvmField
    var colorFilter: ColorFilter? = null
    // 0 = None, 1 = Low, 2 = Medium, 3 = High
    @JvmField
    var filterQuality: Int = 1

    /**
     * Validated source size, reported as the intrinsic size.
     */
    @JvmField
    val imageSize: Long

    init {
        // The source rectangle must not be negative and must fit into the image.
        if (!((srcOffset shr 32).toInt() >= 0 && srcOffset.toInt() >= 0 &&
                    (srcSize shr 32).toInt() >= 0 && srcSize.toInt() >= 0 &&
                    (srcSize shr 32).toInt() <= image.width &&
                    srcSize.toInt() <= image.height)
        ) {
            throw IllegalArgumentException(StringTable.get(3454))
        }
        imageSize = srcSize
    }

    /**
     * Returning true tells Painter that this painter applies alpha itself while drawing.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * The intrinsic size is the unpacked source size, not the full image size.
     */
    override val intrinsicSize: Size
        get() = intSize(imageSize).toSize()

    /**
     * The high half becomes x and the low half y, through toInt truncation.
     */
    private fun intOffset(packed: Long) = IntOffset((packed shr 32).toInt(), packed.toInt())

    private fun intSize(packed: Long) = IntSize((packed shr 32).toInt(), packed.toInt())

    override fun DrawScope.onDraw() {
        // The destination size is rounded to whole pixels; for example, a width of 10.5 becomes
        // 11.
        val dstWidth = Math.round(size.width)
        val dstHeight = Math.round(size.height)
        drawImage(image, intOffset(srcOffset), intSize(srcSize), dstSize = IntSize(dstWidth, dstHeight),
            alpha = alpha, colorFilter = colorFilter, filterQuality = when (filterQuality) {
                0 -> FilterQuality.None
                2 -> FilterQuality.Medium
                3 -> FilterQuality.High
                else -> FilterQuality.Low
            })
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false
        return true
    }

    /**
     * Each field is added and the sum is multiplied by 31, so the same fields in a different order
     * hash differently.
     */
    override fun hashCode(): Int {
        var result = image.hashCode() * 31
        result = (result + srcOffset.hashCode()) * 31
        result = (result + srcSize.hashCode()) * 31
        return filterQuality.hashCode() + result
    }

    /**
     * Return a string describing the image, the source rectangle and the filter quality.
     */
    override fun toString(): String {
        // Unknown quality codes print as Unknown, even though drawing treats them as Low.
        return "BitmapPainter(image=$image, " +
                "srcOffset=${intOffset(srcOffset)}, " +
                "srcSize=${intSize(srcSize)}, " +
                "filterQuality=${
                    when (filterQuality) {
                        0 -> "None"
                        1 -> "Low"
                        2 -> "Medium"
                        3 -> "High"
                        else -> "Unknown"
                    }
                })"
    }
}
