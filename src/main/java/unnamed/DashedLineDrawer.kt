/*
 * Strokes the outline of a shape with a dashed line inside a Compose draw scope. On each call it
 * creates the shape's outline for the scope's current size and layout direction and converts
 * stroke width, dash length and gap length with toPx. It then draws the outline with a dash path
 * effect of phase zero, so the pattern starts at the beginning of the outline path.
 */
package unnamed

import android.graphics.DashPathEffect

import androidx.compose.ui.unit.LayoutDirection

import drawing.DrawArea
import drawing.StrokeStyle

import graphics.FillBrush
import graphics.OutlineShape
import graphics.PathEffectWrapper
import graphics.ShapeOutline
import graphics.SolidFill

import nodes.NodeDrawScope

import shapes.CornerShape

class DashedLineDrawer(
    shape: CornerShape,
    val strokeWidth: Float,
    val dashLength: Float,
    val gapLength: Float,
    val strokeCap: Int,
    brush: SolidFill
) : Function1<DrawArea, Unit> {
    val shape: OutlineShape = shape
    val brush: FillBrush = brush

    override fun invoke(drawScope: DrawArea) {
        val strokeCap = this.strokeCap
        val brush = this.brush
        val nodeScope = drawScope as NodeDrawScope
        val size = nodeScope.packedSize()
        val layoutDirection: LayoutDirection = nodeScope.getLayoutDirection()
        val outline: ShapeOutline = shape.createOutline(size, layoutDirection, nodeScope)
        val strokeWidthPx: Float = nodeScope.toPx(strokeWidth)
        // Two entries mean one dash of dashLength followed by one gap of gapLength, repeated along
        // the whole outline.
        val intervals = floatArrayOf(nodeScope.toPx(dashLength), nodeScope.toPx(gapLength))
        val pathEffect = PathEffectWrapper(DashPathEffect(intervals, 0.0f))
        val stroke = StrokeStyle(strokeWidthPx, 0.0f, strokeCap, 0, pathEffect, 10)
        nodeScope.drawContext()
        androidx.compose.ui.graphics.b_2.m(nodeScope, outline, brush, 0.0f, stroke, 52)
    }
}
