/*
 * Holds a shared, empty composable lambda for use as no-op content.
 */
package com.prirero.android.attendancescanner.ui.container

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSessionCheckInFragmentKt {

    // Empty composable content.
    internal val lambda_1: @Composable () -> Unit = {}
}
