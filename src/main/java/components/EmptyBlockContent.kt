/*
 * Lays out an EmptyBlock as a centred column holding an optional image and an optional title. The
 * whole column is the tap target.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.prirero.android.models.AppScriptInfo
import feed.blocks.EmptyBlock

/** A feed block with nothing to list: its image and title, centred; a tap runs its action. */
@Composable
fun EmptyBlockContent(block: EmptyBlock, onAction: (String, AppScriptInfo?) -> Unit) {
    // clickable comes before padding, so the 32dp padding lies inside the tap area. The click
    // stays disabled while the block has no action.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(enabled = block.action != null) { onAction(block.id, block.action) }
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A null imageUrl or title leaves out that item, so a block with neither shows only empty
        // padded space.
        block.imageUrl?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(120.dp)) }
        block.title?.let { Text(it, textAlign = TextAlign.Center) }
    }
}
