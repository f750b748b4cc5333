/*
 * Enumerates two target values, Settings and LatestApp, whose ordinals follow declaration order.
 */
package com.prirero.android.ui.diagnostics

enum class Destination {
    Settings,
    LatestApp
}
