/*
 * Carries the switch key and new Boolean passed to updatePreferences.
 */
package com.prirero.android.ui.diagnostics

data class ElementToggleIntent(
    val key: DiagnosticsKey,
    val toggleValue: Boolean
) : DiagnosticsUserIntent()
