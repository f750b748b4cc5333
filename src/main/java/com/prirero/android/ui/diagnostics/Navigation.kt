/*
 * One-shot effect asking the UI to open a destination, e.g. Settings.
 */
package com.prirero.android.ui.diagnostics

data class Navigation(val destination: Destination) : DiagnosticsSideEffect()
