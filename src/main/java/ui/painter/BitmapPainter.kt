package ui.painter

import androidx.compose.ui.graphics.painter.Painter
import app.branding.QrScannerUtils
import drawscope.DrawScope
import geometry.ComposeSizeKt
import graphics.ColorFilter2
import graphics.Image2
import graphics.SizedImage
import text.StringTable
import unit.IntOffsetKt
import unit.IntSizeKt
import util.HashKt

/**
 * srcOffset and srcSize are packed Longs: the upper 32 bits hold x or width, the lower half is
 * read through getY and getHeight.
 */
class BitmapPainter(
    @JvmField val image: Image2,
    @JvmField val srcOffset: Long,
    @JvmField val srcSize: Long,
) : Painter() {

    @JvmField
    var alpha: Float = 1.0f
    @JvmField
    var colorFilter: ColorFilter2? = null
    // 0 = None, 1 = Low, 2 = Medium, 3 = High
    @JvmField
    var filterQuality: Int = 1

    /**
     * Validated source size, reported as the intrinsic size.
     */
    @JvmField
    val imageSize: Long

    /**
     * Every component must be non-negative, and the size alone must not exceed the image's width
     * and height. Failing input throws IllegalArgumentException.
     */
    init {
        // The source rectangle must not be negative and must fit into the image.
        if (!((srcOffset shr 32).toInt() >= 0 && IntOffsetKt.getY(srcOffset) >= 0 &&
                    (srcSize shr 32).toInt() >= 0 && IntSizeKt.getHeight(srcSize) >= 0 &&
                    (srcSize shr 32).toInt() <= (image as SizedImage).width &&
                    IntSizeKt.getHeight(srcSize) <= (image as SizedImage).height)
        ) {
            throw IllegalArgumentException(StringTable.get(3454))
        }
        // Assigned only after the check passes, so any constructed painter reports a validated
        // intrinsic size.
        imageSize = srcSize
    }

    override fun applyAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun applyColorFilter(colorFilter: ColorFilter2?) {
        this.colorFilter = colorFilter
    }

    override val intrinsicSize: Long
        get() = QrScannerUtils.toSize(imageSize)

    override fun DrawScope.onDraw() {
        // The draw size is rounded to whole pixels, e.g. 99.5 x 40.2 draws at 100 x 40.
        val dstWidth = Math.round(ComposeSizeKt.getWidth(size))
        val dstHeight = Math.round(ComposeSizeKt.getHeight(size))
        drawImage(image, srcOffset, srcSize, dstSize = QrScannerUtils.intSize(dstWidth, dstHeight),
            alpha = alpha, colorFilter = colorFilter, filterQuality = filterQuality)
    }

    /**
     * Alpha and colorFilter are not compared, so painters differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (!IntOffsetKt.areEqual(srcOffset, other.srcOffset)) return false
        if (!IntSizeKt.areEqual(srcSize, other.srcSize)) return false
        if (filterQuality != other.filterQuality) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the same four values that equals compares; keep both in step.
        var result = image.hashCode() * 31
        result = HashKt.combine(srcOffset, result, 31)
        result = HashKt.combine(srcSize, result, 31)
        return filterQuality.hashCode() + result
    }

    /**
     * Return a string describing the image, the source rectangle and the filter quality.
     */
    override fun toString(): String {
        // Quality values outside 0..3 print as "Unknown".
        return "BitmapPainter(image=$image, " +
                "srcOffset=${IntOffsetKt.format(srcOffset)}, " +
                "srcSize=${IntSizeKt.format(srcSize)}, " +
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
