/*
 * Draw callback run with a DrawScope. Mode 0 fills an offscreen layer, clears a rounded square 60%
 * of the width wide, composites the layer and then strokes the square's outline. Any other mode
 * lets BorderDrawer draw inside the layer and then strokes a square centred both horizontally and
 * vertically.
 */
package unnamed

import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import app.capture.BorderDrawer

// Dims the area outside a centred square cut-out and strokes the cut-out's border with the given color.
class DrawBlock(
    val color: Long,
    val mode: Int,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        when (mode) {
            0 -> {
                val width = scope.size.width

                val filterSize = 0.6f * width

                val canvas: Canvas = scope.drawContext.canvas.nativeCanvas
                // The offscreen layer makes the clear below erase only this fill, not content
                // already drawn beneath the overlay.
                val layer = canvas.saveLayer(null, null)
                scope.drawRect(Color(2566914048L))
                val cutoutCornerPx = with(scope) { 8.dp.toPx() }
                val cutoutCorner = CornerRadius(cutoutCornerPx, cutoutCornerPx)
                // Example: a width of 1000 gives a 600 square inset by 200; the y offset also uses
                // this width-based inset, so the square sits 200 from the top whatever the height.
                val cutoutInset = (width - filterSize) / 2
                val cutoutOffset = Offset(cutoutInset, cutoutInset)
                val cutoutSize = Size(filterSize, filterSize)
                // SrcIn with a transparent source leaves zero alpha inside the rounded square,
                // which cuts the hole into the fill.
                scope.drawRoundRect(Color.Transparent, cutoutOffset, cutoutSize, cutoutCorner, blendMode = BlendMode.SrcIn)
                canvas.restoreToCount(layer)

                val borderCornerPx = with(scope) { 8.dp.toPx() }
                val borderCorner = CornerRadius(borderCornerPx, borderCornerPx)
                val borderInset = (width - filterSize) / 2
                // The color field is read as a packed Compose Color value through toULong, not as
                // an ARGB integer.
                scope.drawRoundRect(
                    Color(color.toULong()),
                    Offset(borderInset, borderInset),
                    Size(filterSize, filterSize),
                    borderCorner,
                    style = Stroke(with(scope) { 4.dp.toPx() })
                )
            }

            else -> {
                val width = scope.size.width
                val height = scope.size.height

                val filerSize = 0.6f * width

                // BorderDrawer receives the width, the square size and the height, and its drawing
                // is wrapped in a layer in the same way as mode 0's cut-out.
                val overlay = BorderDrawer(width, filerSize, height)
                val canvas: Canvas = scope.drawContext.canvas.nativeCanvas
                val layer = canvas.saveLayer(null, null)
                overlay.invoke(scope)
                canvas.restoreToCount(layer)

                val borderCornerPx = with(scope) { 8.dp.toPx() }
                val borderCorner = CornerRadius(borderCornerPx, borderCornerPx)
                // Unlike mode 0, the y offset uses the height, so a 1000x1600 area puts the 600
                // square at (200, 500).
                scope.drawRoundRect(
                    Color(color.toULong()),
                    Offset((width - filerSize) / 2, (height - filerSize) / 2),
                    Size(filerSize, filerSize),
                    borderCorner,
                    style = Stroke(with(scope) { 4.dp.toPx() })
                )
            }
        }
    }
}
