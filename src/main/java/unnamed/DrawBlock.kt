package unnamed

import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import composeutils.CornerRadii
import composeutils.Offsets
import composeutils.Sizes
import drawing.DrawOps
import drawing.DrawTarget
import drawing.StrokeStyle
import geometry.SizeUtils
import graphics.CanvasAdapter
import graphics.Palette
import nodes.NodeDrawScope
import app.capture.BorderDrawer

// Dims the area outside a centred square cut-out and strokes the cut-out's border with the given color.
class DrawBlock(
    val color: Long,
    val mode: Int,
) : (DrawTarget) -> Unit {

    /**
     * Mode 0 centres the square vertically using the width, while other modes use the height.
     */
    override fun invoke(target: DrawTarget) {
        val scope = target as NodeDrawScope
        when (mode) {
            0 -> {
                val width = SizeUtils.width(scope.drawSize())

                // The square is 60% of the width, e.g. width 1000 gives a 600 square inset by 200.
                val filterSize = 0.6f * width

                scope.drawContext()
                val canvas: Canvas = CanvasAdapter.nativeCanvas(scope.canvasScope.context.canvas())
                // The dim fill and the cut-out are drawn into one saved layer, so the cut-out is
                // drawn over the fill alone and not over what lies beneath.
                val layer = canvas.saveLayer(null, null)
                DrawOps.fillRect(scope, Color(2566914048L), 0L, 0.0f, null, 126)
                val cutoutCornerPx = scope.toPx(8)
                val cutoutCorner = CornerRadii.of(cutoutCornerPx, cutoutCornerPx)
                // The same inset serves both axes, so the square's top edge sits as far down as
                // its left edge sits in, whatever the height.
                val cutoutInset = (width - filterSize) / 2
                val cutoutOffset = Offsets.of(cutoutInset, cutoutInset)
                val cutoutSize = Sizes.of(filterSize, filterSize)
                DrawOps.roundRect(scope, Palette.cutout, cutoutOffset, cutoutSize, cutoutCorner, null, 5, 112)
                // The layer is restored before the border is stroked, so the border is drawn
                // outside it.
                canvas.restoreToCount(layer)

                val borderCornerPx = scope.toPx(8)
                val borderCorner = CornerRadii.of(borderCornerPx, borderCornerPx)
                val borderInset = (width - filterSize) / 2
                DrawOps.roundRect(
                    scope,
                    color,
                    Offsets.of(borderInset, borderInset),
                    Sizes.of(filterSize, filterSize),
                    borderCorner,
                    StrokeStyle(scope.toPx(4), 0.0f, 0, 0, null, 30),
                    0,
                    224
                )
            }

            else -> {
                val width = SizeUtils.width(scope.drawSize())
                val height = SizeUtils.height(scope.drawSize())

                // With width 1000 and height 1600, the 600 square sits at (200, 500).
                val filerSize = 0.6f * width

                scope.drawContext()
                val overlay = BorderDrawer(width, filerSize, height)
                val canvas: Canvas = CanvasAdapter.nativeCanvas(scope.canvasScope.context.canvas())
                // The overlay draws into its own layer, restored before the border is stroked over
                // it.
                val layer = canvas.saveLayer(null, null)
                overlay.invoke(scope)
                canvas.restoreToCount(layer)

                val borderCornerPx = scope.toPx(8)
                val borderCorner = CornerRadii.of(borderCornerPx, borderCornerPx)
                DrawOps.roundRect(
                    scope,
                    color,
                    Offsets.of((width - filerSize) / 2, (height - filerSize) / 2),
                    Sizes.of(filerSize, filerSize),
                    borderCorner,
                    StrokeStyle(scope.toPx(4), 0.0f, 0, 0, null, 30),
                    0,
                    224
                )
            }
        }
    }
}
