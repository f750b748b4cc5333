/*
 * Draws a feed element's supplementary row, an optional 16 dp icon followed by a 12 sp text, and
 * forwards a tap as the element's id and action.
 */
package app.feed.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.elements.Supplementary
import app.util.CommonUtils
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo

/** The supplementary line of a comment or topic: its icon and text, tappable when it has an action. */
@Composable
fun supplementary(element: Supplementary, onAction: (String, AppScriptInfo?) -> Unit) {
    // clickable comes after padding, so only the area inside the padding reacts to taps; a null
    // action disables it and the row ignores taps.
    Row(
        Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).clickable(enabled = element.action != null) { onAction(element.id, element.action) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null or empty icon URL draws no icon, and the text starts at the row's padding; any
        // other value is first passed through CommonUtils.resolveUrl.
        element.supplementaryIconUrl?.takeUnless { it.isEmpty() }?.let {
            Image(rememberAsyncImagePainter(CommonUtils.resolveUrl(it)), null, Modifier.padding(end = 8.dp).size(16.dp))
        }
        // A null text is shown as an empty string.
        Text(element.supplementaryText ?: "", fontSize = 12.sp)
    }
}
