package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One stored account in the accounts list; a tap opens its events. */
@Composable
fun AccountRow(accountId: String, onAccountClick: () -> Unit) {
    Text(accountId, Modifier.fillMaxWidth().clickable(onClick = onAccountClick).padding(16.dp))
}
