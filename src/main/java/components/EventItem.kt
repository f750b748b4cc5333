package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** One event of an account: name, server and id; a cached row is dimmed, and only a row with onClick reacts to taps. */
@Composable
fun EventItem(
    eventName: String,
    eventDomain: String,
    eventId: String,
    isCached: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Column(modifier.fillMaxWidth().alpha(if (isCached) 0.5f else 1f).padding(16.dp)) {
        Text(eventName, fontWeight = FontWeight.Bold)
        Text(eventDomain)
        Text(eventId)
    }
}
