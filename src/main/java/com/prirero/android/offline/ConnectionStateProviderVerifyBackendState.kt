package com.prirero.android.offline

import app.network.interceptor.EmptyState2
import app.network.interceptor.ErrorState
import app.network.interceptor.LoadingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Checks whether the backend can be reached and updates the connection state accordingly.
 *
 * A loading state is emitted before the check and an empty state once it is done. The check is skipped
 * when there is no active event or the connection state is [ErrorState.SECOND].
 */
internal suspend fun ConnectionStateProvider.checkBackendState() {
    backendVerificationSource.emit(LoadingState.LOADING)
    // Keeps the loading state up for at least half a second.
    delay(500)

    // Every path ends by emitting the empty state, so observers never stay on loading.
    if (!repository.hasActiveEvent() || mutableConnectionState.value == ErrorState.SECOND) {
        backendVerificationSource.emit(EmptyState2.EMPTY)
        return
    }

    // runCatching turns a failing ping into a failed result instead of throwing.
    val result = runCatching { offlineService.ping("${repository.activeEvent.nodeUrl}/api/v1/info") }
    // If request was successful but we weren't initially connected
    if (result.isSuccess && mutableConnectionState.value == ErrorState.FIRST) updateConnectionState()
    // If the backend can't be reached
    if (result.isFailure) mutableConnectionState.update { ErrorState.FIRST }
    backendVerificationSource.emit(EmptyState2.EMPTY)
}
