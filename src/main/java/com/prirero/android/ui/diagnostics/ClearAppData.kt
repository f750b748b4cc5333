/*
 * Stateless side-effect singleton; as a data object, its toString prints ClearAppData.
 */
package com.prirero.android.ui.diagnostics

data object ClearAppData : DiagnosticsSideEffect()
