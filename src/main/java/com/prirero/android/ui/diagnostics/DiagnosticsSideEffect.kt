/*
 * Sealed root for one-off side effects; subclasses must share this package and module.
 */
package com.prirero.android.ui.diagnostics

sealed class DiagnosticsSideEffect
