/*
 * Draws the delete action as clickable text whose label shows how many leads are selected; the
 * text is dimmed and inert while deletion is disabled.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import i18n.Translator
import app.ui.compose.ColorPalette

internal class DeleteLeadsButton(
    private val deleteEnabled: Boolean,
    private val onDeleteClick: () -> Unit,
    private val trHelper: Translator,
    private val localColors: ColorPalette,
    private val numberOfSelectedLeads: State<Int>
) {
    @Composable
    operator fun invoke() {
        // For a count of 3, the label is the translated word followed by " (3)".
        val buttonName = trHelper.translate("general.delete") +
            buildString {
                append(" (")
                append(deleteLeadsBlock)
                append(")")
            }
        // The disabled state uses the same primary color at half alpha.
        val contentColor = if (deleteEnabled) Color(localColors.primary.toULong()) else Color(localColors.primary.toULong()).copy(alpha = 0.5F)

        // Padding comes after clickable, so the 12dp margin is part of the touch area.
        Text(
            text = buttonName,
            modifier = Modifier
                .clickable(enabled = deleteEnabled, onClick = { onDeleteClick() })
                .padding(12.dp),
            color = contentColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * Reading the State inside invoke makes the label recompose when the count changes.
     */
    private val deleteLeadsBlock: Int get() = numberOfSelectedLeads.value
}
