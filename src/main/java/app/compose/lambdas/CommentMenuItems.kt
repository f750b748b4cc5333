/*
 * Emits the rows of a comment's dropdown: one per action in list order, then the dismiss row.
 */
package app.compose.lambdas

import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.feed.elements.ContextualMenuElement
import com.prirero.android.models.AppScriptInfo

/** The entries of a comment's contextual menu, then its dismiss entry; each closes the menu. */
@Composable
fun CommentMenuItems(menu: ContextualMenuElement, onAction: (String, AppScriptInfo?) -> Unit, textColor: Color, onDismiss: () -> Unit) {
    for (item in menu.actions) {
        // The reported id falls back to the menu's own id when the action has none; onDismiss runs
        // after onAction, so the menu closes only once the action has been handed on.
        DropdownMenuItem(onClick = { onAction(item.elementId ?: menu.id, item.action); onDismiss() }) {
            Text(item.elementId ?: "", color = textColor)
        }
    }
    DropdownMenuItem(onClick = onDismiss) { Text(menu.dismissLabel, color = textColor) }
}
