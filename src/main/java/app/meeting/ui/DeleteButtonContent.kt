/*
 * Draws the delete button's inside as one row: a 16 dp icon from the app drawables, then a label
 * looked up through the TranslationProvider given at construction. The class holds no other state,
 * so Content can be called from any composable that needs the button body.
 */
package app.meeting.ui

import alignment.Alignments
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.branding.BlockThemeColors
import app.branding.ComposeUtils
import app.i18n.TranslationProvider
import com.jnj.prirero.events.R
import androidx.compose.ui.text.font.FontWeight

/**
 * Content of the delete button: a bin icon followed by the translated label.
 */
class DeleteButtonContent(
    private val stringProvider: TranslationProvider
) {
    @Composable
    fun Content() {
        // The row fills whatever size the enclosing button gives it and aligns both children with
        // Alignments.rowVertical.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignments.rowVertical
        ) {
            Icon(
                painter = ComposeUtils.painterResource(R.drawable.ic_delete),
                contentDescription = "bin",
                modifier = Modifier.size(16.dp)
            )
            // The 12 dp start padding is the only gap between icon and label.
            Text(
                text = stringProvider.translate("newmeeting_nav.delete_button"),
                modifier = Modifier.padding(start = 12.dp),
                fontSize = BlockThemeColors.fontSize(14),
                fontWeight = FontWeight.Medium
            )
        }
    }
}
