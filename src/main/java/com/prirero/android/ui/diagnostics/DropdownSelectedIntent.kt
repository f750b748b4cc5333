/*
 * Carries the dropdown key and chosen string passed to updatePreferences.
 */
package com.prirero.android.ui.diagnostics

data class DropdownSelectedIntent(
    val key: DiagnosticsKey,
    val selectedValue: String
) : DiagnosticsUserIntent()
