package com.prirero.android.utils

// Runs the pending tick and clears the pending flag
internal suspend fun LifecycleAwareTicker.onStartBody() {
    // The flag is cleared only after the action returns, so an action that throws leaves the tick
    // pending.
    action.invoke()
    tickPending = false
}
