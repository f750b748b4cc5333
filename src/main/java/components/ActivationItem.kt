package components

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** One activation choice of the list page. */
@Composable
fun ActivationItem(modifier: Modifier, title: String, onClick: () -> Unit) {
    Text(title, modifier.clickable(onClick = onClick))
}
