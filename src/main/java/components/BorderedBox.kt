/*
 * Draws a Box whose border and background share one rounded shape. Alignment, min-constraint
 * propagation and content go to Box unchanged.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A [Box] on a rounded background with a 1dp border in borderColor. */
@Composable
fun BorderedBox(
    modifier: Modifier,
    contentAlignment: Alignment,
    borderColor: Color,
    backgroundColor: Color,
    propagateMinConstraints: Boolean,
    cornerRadius: Dp,
    content: @Composable BoxScope.() -> Unit,
) {
    // Using one shape for both modifiers makes the border's corners follow the fill's corners
    // exactly.
    val shape = RoundedCornerShape(cornerRadius)
    // The border comes first in the chain, so it wraps the background and is drawn over its edge.
    Box(
        modifier.border(1.dp, borderColor, shape).background(backgroundColor, shape),
        contentAlignment,
        propagateMinConstraints,
        content,
    )
}
