/*
 * Stateless side-effect singleton; as a data object, its toString prints CreateDeviceStatusDoc.
 */
package com.prirero.android.ui.diagnostics

data object CreateDeviceStatusDoc : DiagnosticsSideEffect()
