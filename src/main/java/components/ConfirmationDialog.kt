/*
 * Shows a Material AlertDialog whose two buttons call the given callbacks. Dismissing from outside
 * the dialog runs the same onDismissClick as the dismiss button.
 */
package components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** A yes/no dialog; colours are packed colour values (ColorPalette's form). */
@Composable
fun ConfirmationDialog(
    headerText: String,
    accessibilityContent: String,
    body: String,
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
    dismissText: String,
    confirmText: String,
    containerColor: Long,
    confirmColor: Long,
    dismissColor: Long,
    contentColor: Long,
) {
    // Each Long colour is reinterpreted as a ULong and wrapped in Color, matching the packed form
    // ColorPalette stores. The header's contentDescription makes screen readers announce
    // accessibilityContent for it instead of headerText.
    AlertDialog(
        onDismissRequest = onDismissClick,
        title = { Text(headerText, Modifier.semantics { contentDescription = accessibilityContent }) },
        text = { Text(body) },
        confirmButton = { TextButton(onClick = onConfirmClick) { Text(confirmText, color = Color(confirmColor.toULong())) } },
        dismissButton = { TextButton(onClick = onDismissClick) { Text(dismissText, color = Color(dismissColor.toULong())) } },
        backgroundColor = Color(containerColor.toULong()),
        contentColor = Color(contentColor.toULong()),
    )
}
