/*
 * One-shot text effect for success, error or unsupported-operation feedback.
 */
package com.prirero.android.ui.diagnostics

data class Message(
    val value: String
) : DiagnosticsSideEffect()
