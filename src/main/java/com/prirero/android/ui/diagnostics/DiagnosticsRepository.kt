/*
 * Contract exposing diagnostics sections as a StateFlow, which always holds a current list, plus
 * preference writes and a refresh.
 */
package com.prirero.android.ui.diagnostics

import kotlinx.coroutines.flow.StateFlow

interface DiagnosticsRepository {
    val diagnosticsDataFlow: StateFlow<List<DiagnosticsSection>>
    /**
     * Because value is typed Any, the type each key expects is left to the implementation; the
     * Boolean result is its return flag.
     */
    fun updatePreferences(diagnosticsKey: DiagnosticsKey, value: Any): Boolean
    fun refreshDiagnosticsData()
}
