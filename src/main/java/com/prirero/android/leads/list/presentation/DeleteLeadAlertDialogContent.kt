/*
 * Renders the action row of the delete-lead confirmation dialog: a cancel button and a delete
 * button, each passing its click to a constructor callback. The class keeps no state, so the
 * caller decides what either action does, and both labels are looked up through the Translator by
 * key.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import i18n.Translator
import app.ui.compose.ColorPalette

internal class DeleteLeadAlertDialogContent(
    private val onCancel: () -> Unit,
    private val onDelete: () -> Unit,
    private val trHelper: Translator,
    private val localColors: ColorPalette
) {
    @Composable
    operator fun invoke() {
        // Full width with Arrangement.End pushes both buttons to the right edge, and the 12dp end
        // padding keeps them off that edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(end = 12.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Button(
                modifier = Modifier.background(Color.Transparent),
                onClick = { onCancel() }
            ) {
                // The palette color is turned into a ULong to build a Compose Color; both labels
                // share color, size and weight.
                Text(
                    text = trHelper.translate("general.cancel"),
                    color = Color(localColors.primary.toULong()),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // Declared after cancel, so delete ends up rightmost.
            Button(
                modifier = Modifier.background(Color.Transparent),
                onClick = { onDelete() }
            ) {
                Text(
                    text = trHelper.translate("general.delete"),
                    color = Color(localColors.primary.toULong()),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
