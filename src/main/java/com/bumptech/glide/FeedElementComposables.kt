/*
 * Draws the parts of a feed comment or topic in Compose. Footer counts (E) and footer actions (K)
 * share one private row layout. A reply (a) shows its author, its message and its footer actions.
 * Taps report the element's id and action through onAction, and an element without an action takes
 * no clicks.
 */
package com.bumptech.glide

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feed.elements.AuthorElement
import app.feed.elements.FooterActionElement
import app.feed.elements.FooterBlockElement
import app.feed.elements.InlineBlock
import app.feed.elements.Message2
import app.util.CommonUtils
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo

/** A footer entry of a comment or topic (counts): its icon, tinted with iconColor when given, and its label. */
@Composable
fun E(element: FooterBlockElement, onAction: (String, AppScriptInfo?) -> Unit, style: TextStyle, iconColor: Color?) {
    FooterItem(element.id, element.label, element.imageUrl, element.action, onAction, style, iconColor)
}

/** A footer action of a comment or topic (like, reply...): its icon and its label. */
@Composable
fun K(element: FooterActionElement, onAction: (String, AppScriptInfo?) -> Unit, style: TextStyle, iconColor: Color?) {
    FooterItem(element.id, element.label, element.imageUrl, element.action, onAction, style, iconColor)
}

@Composable
private fun FooterItem(id: String, label: String, imageUrl: String?, action: AppScriptInfo?, onAction: (String, AppScriptInfo?) -> Unit, style: TextStyle, iconColor: Color?) {
    // The row is clickable only when an action exists, so a tap never reports a null action. The
    // 16dp end padding spaces out entries that are laid side by side.
    Row(Modifier.padding(end = 16.dp).clickable(enabled = action != null) { onAction(id, action) }, verticalAlignment = Alignment.CenterVertically) {
        // When the URL is null or empty there is no icon and no space kept for one. Otherwise the
        // URL goes through CommonUtils.resolveUrl before Coil loads it.
        if (!imageUrl.isNullOrEmpty()) {
            Image(
                rememberAsyncImagePainter(CommonUtils.resolveUrl(imageUrl)),
                null,
                Modifier.padding(end = 4.dp).size(16.dp),
                colorFilter = iconColor?.let { ColorFilter.tint(it) }
            )
        }
        Text(label, style = style)
    }
}

/** A reply under a comment or topic: its author, message and footer actions, indented; hidden when its author is blocked. */
@Composable
fun a(reply: InlineBlock, onAction: (String, AppScriptInfo?) -> Unit, isLast: Boolean, blockedUsers: List<String>) {
    // A reply with no authorId is checked as the empty string. Such a reply is hidden only if
    // blockedUsers contains an empty string.
    if (blockedUsers.contains(reply.authorId ?: "")) return
    Column(Modifier.padding(start = 56.dp, top = 12.dp, end = 16.dp).clickable(enabled = reply.action != null) { onAction(reply.id, reply.action) }) {
        // Only the first author element and the first message element of the reply are drawn.
        // Every footer action element is drawn, in list order.
        reply.data.filterIsInstance<AuthorElement>().firstOrNull()?.let {
            Text(it.authorTitle ?: "", fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
        reply.data.filterIsInstance<Message2>().firstOrNull()?.let {
            Text(it.message ?: "", Modifier.padding(top = 4.dp), fontSize = 14.sp)
        }
        Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            for (footerAction in reply.data.filterIsInstance<FooterActionElement>()) {
                // Footer actions in a reply use a fixed 12sp medium style and no icon tint.
                K(footerAction, onAction, TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium), null)
            }
        }
        // The divider separates this reply from the next one, so the last reply gets none.
        if (!isLast) Divider(Modifier.padding(top = 12.dp))
    }
}
