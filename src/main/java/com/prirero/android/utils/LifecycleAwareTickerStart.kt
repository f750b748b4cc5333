package com.prirero.android.utils

// Runs the action on each tick while started, otherwise remembers the missed tick
internal suspend fun LifecycleAwareTicker.startBody() {
    // While stopped, any number of missed ticks collapse into one pending flag, not a count.
    if (started) {
        action.invoke()
    } else {
        tickPending = true
    }
}
