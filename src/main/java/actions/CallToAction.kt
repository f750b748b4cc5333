/*
 * Draws one outlined button per entry of element.buttons, left to right, in a row padded 16 dp at
 * the start and end and 12 dp at the top. A click passes that button's id and action to onAction,
 * and the caller decides what to run. An icon is loaded asynchronously only when imageUrl is
 * non-null and non-empty, after CommonUtils.resolveUrl has turned it into the address to load.
 */
package actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feed.elements.ModeratorButtons
import app.util.CommonUtils
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo

/** A topic's moderator buttons in one row; the selected one is drawn bold. */
@Composable
fun CallToAction(element: ModeratorButtons, onAction: (String, AppScriptInfo?) -> Unit) {
    Row(Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        for (button in element.buttons) {
            OutlinedButton(onClick = { onAction(button.id, button.action) }, Modifier.padding(end = 8.dp)) {
                // An empty imageUrl counts as no image, so neither the icon nor its 4 dp gap is
                // added before the label.
                button.imageUrl?.takeUnless { it.isEmpty() }?.let {
                    Image(rememberAsyncImagePainter(CommonUtils.resolveUrl(it)), null, Modifier.padding(end = 4.dp).size(16.dp))
                }
                // A null label is drawn as empty text rather than being left out.
                Text(button.label ?: "", fontWeight = if (button.isSelected) FontWeight.Bold else FontWeight.Normal)
            }
        }
    }
}
