package com.prirero.android.ui.diagnostics

/**
 * Text for the UI to show after an action or a failure.
 */
internal data class Message(
    val value: String
) : DiagnosticsSideEffect()
