package com.prirero.android.offline

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import app.services.AppContainer

/** Asks the offline manager to refresh and clears [refreshing] again after a short delay. */
internal suspend fun refreshOffline(refreshing: MutableState<Boolean>) {
    // Also reached on first composition and after the reset to false.
    if (!refreshing.value) {
        return
    }
    AppContainer.offlineManagerProvider().verifyBackendState()
    // refreshing stays true for three seconds.
    delay(3_000)
    refreshing.value = false
}
