/*
 * Shows the title of the delete-lead dialog, translating a key fetched from the string table on
 * each composition.
 */
package com.prirero.android.leads.list.presentation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import i18n.Translator
import text.StringTable

internal class DeleteLeadAlertDialogTitle(
    private val trHelper: Translator
) {
    @Composable
    operator fun invoke() {
        Text(
            text = trHelper.translate(StringTable.get(4232))
        )
    }
}
