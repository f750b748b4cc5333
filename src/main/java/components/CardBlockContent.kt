/*
 * Renders a feed CardBlock as a Material card holding a column of its elements. Every tap goes
 * back through the single onAction callback, with the id and script of whatever was tapped. Only
 * text, image and divider elements are drawn.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.feed.elements.DividerElement
import app.feed.elements.ImageElement
import app.feed.elements.TextElement
import coil.compose.AsyncImage
import com.prirero.android.models.AppScriptInfo
import feed.blocks.CardBlock

/**
 * A feed card: its text, image and divider elements in order. A tap on an element with an action
 * runs that action; a tap elsewhere runs the card's action.
 */
@Composable
fun CardBlockContent(block: CardBlock, onAction: (String, AppScriptInfo?) -> Unit) {
    // Whether the card reacts depends on block.action, so a card with no action ignores taps. A
    // tap passes the card's own id and action.
    Card(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(enabled = block.action != null) { onAction(block.id, block.action) },
    ) {
        // The column has 16dp of inner padding and 8dp between elements, so a divider gets 8dp on
        // each side.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The else branch renders nothing for any other element type, so unfamiliar elements
            // in the data are skipped rather than failing the card.
            block.data.forEach { element ->
                when (element) {
                    is TextElement -> Text(
                        element.text,
                        Modifier.clickable(enabled = element.action != null) { onAction(element.id, element.action) },
                    )
                    is ImageElement -> AsyncImage(
                        model = element.url,
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = element.action != null) { onAction(element.id, element.action) },
                    )
                    is DividerElement -> Divider()
                    else -> Unit
                }
            }
        }
    }
}
