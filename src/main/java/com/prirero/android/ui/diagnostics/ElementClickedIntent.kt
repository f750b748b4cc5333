/*
 * Carries a clicked key; the ViewModel picks the action by key.
 */
package com.prirero.android.ui.diagnostics

data class ElementClickedIntent(
    val key: DiagnosticsKey
) : DiagnosticsUserIntent()
