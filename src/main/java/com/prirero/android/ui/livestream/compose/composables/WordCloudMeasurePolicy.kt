/*
 * Places the word children of WordCloud so they don't overlap. All children are measured first;
 * then each one starts on a spiral around the centre and steps outward until its rectangle fits
 * inside the layout without overlapping any rectangle placed before it. The spiral angle is shared
 * by all words and never reset, so each word starts searching where the previous one stopped.
 */
package com.prirero.android.ui.livestream.compose.composables

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.cos
import kotlin.math.sin

internal object WordCloudMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>, constraints: Constraints
    ): MeasureResult {
        // Zeroing the minimums lets each word measure at its natural size instead of being
        // stretched to the parent's minimum.
        val mutableConstraints = constraints.copy(
            minWidth = 0,
            minHeight = 0
        )
        val width = mutableConstraints.maxWidth
        val height = mutableConstraints.maxHeight
        // This stretches the spiral horizontally. For example, 300 by 200 gives a ratio of 2.25,
        // so x moves 2.25 times as far as y per unit of d.
        val ratio = width * 1.5 / height
        var d = 0.0
        val placeables = measurables.map { it.measure(mutableConstraints) }
        val occupiedRectangles = mutableListOf<Rect>()
        return layout(width, height) {
            // Each word walks outward along a spiral from the centre until it no longer overlaps
            // a placed word, or gives up once it has drifted far outside the layout.
            placeables.forEach { placeable ->
                var x = (cos(d) * (ratio * d) + (width - placeable.width) / 2).toInt()
                var y = (sin(d) * d + (height - placeable.height) / 2).toInt()
                var rect = placeable.toRect(x, y)

                while (rect.isOutOfBounds(width, height) || occupiedRectangles.any { it.overlaps(rect) }) {
                    // The angle and the radius both grow with d, so each 0.1 step moves the word
                    // further from the centre.
                    d += 0.1

                    x = (cos(d) * (ratio * d) + (width - placeable.width) / 2).toInt()
                    y = (sin(d) * d + (height - placeable.height) / 2).toInt()

                    rect = placeable.toRect(x, y)

                    // The search gives up once the word is more than twice the layout size away,
                    // which ends the loop even when no free spot exists.
                    if (rect.left < -2*width || rect.right > 2*width || rect.top < -2*height || rect.bottom > 2*height) {
                        break
                    }
                }

                // The rectangle is recorded even if the search gave up, so later words still avoid
                // it.
                occupiedRectangles.add(rect)
                placeable.placeRelative(x, y)
            }
        }
    }
}
