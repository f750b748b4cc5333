/*
 * Models the four row kinds that fill a diagnostics section; every variant overrides key, so an
 * exhaustive when over this sealed class can match each kind and still read key.
 */
package com.prirero.android.ui.diagnostics

sealed class DiagnosticsRow(open val key: DiagnosticsKey) {
    data class DataRow(override val key: DiagnosticsKey, val title: String, val value: String) :
        DiagnosticsRow(key)

    data class CheckableRow(override val key: DiagnosticsKey, val value: String, val isChecked: Boolean) :
        DiagnosticsRow(key)

    data class ClickableRow(override val key: DiagnosticsKey, val value: String) : DiagnosticsRow(key)
    /**
     * selectedValue is a plain String, not checked against possibleValues.
     */
    data class DropdownRow(
        override val key: DiagnosticsKey,
        val title: String,
        val selectedValue: String,
        val possibleValues: List<String>
    ) : DiagnosticsRow(key)
}
