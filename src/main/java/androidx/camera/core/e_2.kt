package androidx.camera.core

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.branding.ComposeUtils
import com.prirero.android.models.AppScriptInfo
import feed.blocks.ListHeaderBlock

/** Feed list header composable, the search toggle button and text sharing (R8-merged holder). */
object e_2 {
    /** Shares the text as plain text through the system chooser. */
    @JvmStatic
    fun U(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The header's title and subtitle; a tap runs the header's action. */
    @JvmStatic
    @Composable
    fun x(block: ListHeaderBlock, onAction: (String, AppScriptInfo?) -> Unit) {
        Column(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = block.action != null) { onAction(block.id, block.action) }
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            block.title?.let { Text(it, style = MaterialTheme.typography.h6) }
            block.subtitle?.let { Text(it, style = MaterialTheme.typography.body2) }
        }
    }

    /** The search button of a top bar: a magnifier, or a clear icon while the search is open. */
    @JvmStatic
    @Composable
    fun y(contentDescription: String?, isSearchOpen: Boolean, onClick: () -> Unit) {
        IconButton(onClick = onClick) {
            Icon(if (isSearchOpen) ComposeUtils.clearIcon() else ComposeUtils.getIcon(), contentDescription)
        }
    }
}
