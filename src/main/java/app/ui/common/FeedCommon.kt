/*
 * Two feed composables. Avatar is a clickable gray circle holding a picture or initials. FeedImage
 * is a full-width post image loaded with Coil, with its height set by an aspect ratio.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.util.CommonUtils
import coil.compose.rememberAsyncImagePainter

/** A round avatar: the loaded picture, or the initials on gray when there is none and the author uses initials. */
@Composable
fun Avatar(size: Dp, fontSize: TextUnit, painter: Painter?, initials: String, modifier: Modifier, useInitials: Boolean, onClick: () -> Unit) {
    // The background comes before clickable, so the gray circle lies under the picture or initials
    // and the whole box takes the click.
    Box(modifier.size(size).background(Color.LightGray, CircleShape).clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        if (painter != null) {
            Image(painter, null, Modifier.size(size), contentScale = ContentScale.Crop)
        } else if (useInitials) {
            Text(initials, color = Color.White, fontSize = fontSize)
        }
    }
}

/** A post's full-width image; a video's preview keeps the 16:9 frame of the video drawn over it. */
@Composable
fun FeedImage(imageUrl: String, videoUrl: String?, videoId: String?, aspectRatio: Float?) {
    // 1.7777778 is 16/9. A video always gets it; otherwise the given ratio is used, or 16/9 when
    // none is given. For example, aspectRatio 1.0 gives a square without a video and 16:9 with
    // one.
    val ratio = if (videoUrl != null) 1.7777778f else aspectRatio ?: 1.7777778f
    // Height is width divided by ratio, so 360dp wide at 16:9 is 202.5dp tall; the URL goes
    // through CommonUtils.resolveUrl before Coil loads it.
    Image(
        rememberAsyncImagePainter(CommonUtils.resolveUrl(imageUrl)),
        null,
        Modifier.padding(top = 8.dp).fillMaxWidth().aspectRatio(ratio),
        contentScale = ContentScale.Crop
    )
}
