package com.prirero.android.ui.diagnostics

/**
 * Data class: sections with the same header and rows are equal. Rows may be empty.
 */
internal data class DiagnosticsSection(val header: String, val rows: List<DiagnosticsRow>)
