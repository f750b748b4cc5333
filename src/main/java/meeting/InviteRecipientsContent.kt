/*
 * Draws the meeting-invite recipient dropdown as one menu item per recipient, where a click hands
 * that recipient to onSelect. When enabled is true, an optional divider and an add item follow the
 * recipient items. The class keeps all its inputs as fields and renders them when it is invoked
 * inside a column scope.
 */
package meeting

import activation.accountlogin.ComposeContentLambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.ButtonContent
import app.i18n.TranslationProvider
import app.ui.compose.ColorPalette
import com.pspdfkit.document.image.b_2
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient

class InviteRecipientsContent(
    private val recipients: List<MeetingInviteRecipient>?,
    private val enabled: Boolean,
    private val stateHolder: ColorPalette,
    private val onAddClick: () -> Unit,
    private val onRemove: (MeetingInviteRecipient) -> Unit,
    private val onSelect: (MeetingInviteRecipient?) -> Unit,
    private val viewModel: TranslationProvider,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // A null list draws no recipient items. Each item's click action is remembered per
        // onSelect and recipient, so recompositions reuse the same action, and kind 2 makes it
        // pass the whole recipient.
        recipients?.forEach { recipient ->
            DropdownMenuItem(
                onClick = remember(onSelect, recipient) { InviteRecipientAction(onSelect, recipient, 2) },
                modifier = Modifier,
                contentPadding = PaddingValues(12.dp, 10.dp, 12.dp, 10.dp),
                content = ComposeContentLambda(
                    stateHolder = stateHolder,
                    recipient = recipient,
                    viewModel = viewModel,
                    3,
                ),
            )
        }
        if (enabled) {
            // The divider only separates real items from the add item, so it is skipped for a null
            // or empty list.
            if (!recipients.isNullOrEmpty()) {
                Divider(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = stateHolder.run { background2 },
                )
            }
            // The add item is drawn whenever enabled is true, even when there are no recipients.
            DropdownMenuItem(
                onClick = remember(onAddClick, onRemove) { b_2(25, onAddClick, onRemove) },
                modifier = Modifier,
                contentPadding = PaddingValues(12.dp, 10.dp, 12.dp, 10.dp),
                content = ButtonContent(
                    viewModel = viewModel,
                    stateHolder = stateHolder,
                    1,
                ),
            )
        }
    }
}
