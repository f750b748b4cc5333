/*
 * Draws a dimmed overlay with a transparent rounded square cut out of it. It first fills the whole
 * draw area, then clears a rounded rectangle of side endSize. The cut-out is centred horizontally
 * within startSize and vertically within maxSize.
 */
package app.capture

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.b_2
import androidx.compose.ui.unit.dp
import app.branding.MapMerger
import kotlin.jvm.functions.Function1
import androidx.compose.ui.graphics.drawscope.DrawScope

class BorderDrawer(
    val startSize: Float,
    val endSize: Float,
    val maxSize: Float
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Fills the full draw area before the cut, so the cleared region shows through.
        drawScope.drawRect(b_2.d(2566914048L))
        // The corner radius is 8dp, converted to pixels for the current screen density.
        val pixels = with(drawScope) { 8.dp.toPx() }
        val cornerRadius = CornerRadius(pixels, pixels)
        // BlendMode.Clear with a transparent colour erases the earlier fill. For example,
        // startSize 1080, maxSize 1920 and endSize 600 place the window at (240, 660).
        drawScope.drawRoundRect(
            Color.Transparent,
            Offset(
                (this.startSize - this.endSize) / 2f,
                (this.maxSize - this.endSize) / 2f
            ),
            MapMerger.size(this.endSize, this.endSize),
            cornerRadius,
            blendMode = BlendMode.Clear
        )
    }
}
