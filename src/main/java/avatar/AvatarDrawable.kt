package avatar

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A text avatar: [text] centred on a [color] fill, a circle when [isCircle] and a rectangle
 * otherwise. It takes the size of its bounds.
 */
class AvatarDrawable(
    private val text: String,
    private val color: Int,
    private val textColor: Int,
    private val isCircle: Boolean,
) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = this@AvatarDrawable.color }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val r = bounds
        if (isCircle) {
            canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), minOf(r.width(), r.height()) / 2f, fillPaint)
        } else {
            canvas.drawRect(r, fillPaint)
        }
        // The text takes half the smaller side, centred on the baseline's midpoint.
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, r.exactCenterX(), y, textPaint)
    }

    override fun getIntrinsicWidth(): Int = DEFAULT_SIZE

    override fun getIntrinsicHeight(): Int = DEFAULT_SIZE

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        /** The intrinsic size in pixels; -1 means none, so the drawable fills its bounds. */
        const val DEFAULT_SIZE = -1
    }
}
