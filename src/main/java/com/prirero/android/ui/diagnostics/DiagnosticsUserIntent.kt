/*
 * Sealed root type for user intents; subclasses must share this package and module.
 */
package com.prirero.android.ui.diagnostics

sealed class DiagnosticsUserIntent
