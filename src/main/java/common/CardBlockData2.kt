/*
 * Draws the avatar in a centred box, clipped to a circle and filled with the theme's third
 * background colour, so the circle shows even when it holds nothing.
 */
package common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.content

/** A round avatar of [size] dp: the image when there is one, else the initials when they are shown. */
@Composable
fun CardBlockData2(size: Int, textSize: TextUnit, painter: Painter?, initials: String, showInitials: Boolean) {
    // Read from the theme's composition local, it supplies both the circle's fill and the
    // initials' text colour.
    val colors = LocalAppColors.current
    Box(
        modifier = Modifier.size(size.dp).clip(CircleShape).background(Color(colors.background3.toULong())),
        contentAlignment = Alignment.Center,
    ) {
        // The painter comes first, so initials never show over an image; with no painter and
        // showInitials false, only the empty circle remains.
        if (painter != null) {
            // Crop scales the image to cover the whole circle and trims whatever overflows its
            // edges.
            Image(painter, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else if (showInitials) {
            Text(initials, fontSize = textSize, color = colors.content)
        }
    }
}
