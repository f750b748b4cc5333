/*
 * Groups a titled list of rows; data-class equality compares the title and the whole row list.
 */
package com.prirero.android.ui.diagnostics

data class DiagnosticsSection(val sectionTitle: String, val sectionRows: List<DiagnosticsRow>)
