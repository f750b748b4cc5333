/*
 * Draws the selection checkbox at the start of a lead row. Only a Lead.MyLead can appear checked
 * or be enabled; any other lead shows an unchecked, disabled box. A toggle changes nothing here
 * but passes the lead id to onLeadSelected, so the box's look follows isSelected on the lead it
 * was built with.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.prirero.android.leads.list.data.model.Lead
import app.ui.compose.ColorPalette
import theme.accent
import theme.muted

internal class LeadRowCheckboxContent(
    private val lead: Lead,
    private val isSelectionEnabled: Boolean,
    private val localColors: ColorPalette,
    private val onLeadSelected: (leadId: String) -> Unit
) {
    /**
     * The opt-in is needed for invisibleToUser, which hides the checkbox from accessibility
     * services.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 2.dp, bottom = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The test tag uses the first space-separated word of representation, so "alpha beta"
            // gives "alphaCheckBox"; disabled boxes use the muted color.
            Checkbox(
                checked = lead is Lead.MyLead && lead.isSelected,
                onCheckedChange = { onLeadSelected(lead.id) },
                modifier = Modifier
                    .size(16.dp)
                    .semantics(mergeDescendants = false) { invisibleToUser() }
                    .testTag(
                        tag = "${lead.representation.split(" ").firstOrNull()}CheckBox"
                    ),
                enabled = lead is Lead.MyLead && isSelectionEnabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = localColors.accent,
                    uncheckedColor = localColors.muted,
                    checkmarkColor = Color.White,
                    disabledColor = localColors.muted
                )
            )
        }
    }
}
