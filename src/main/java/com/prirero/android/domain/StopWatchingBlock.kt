package com.prirero.android.domain

import kotlinx.coroutines.withContext

/**
 * Stops watching the given key on the repository's dispatcher.
 */
internal suspend fun stopWatchingBlock(
    repository: PrireRoRepository,
    watchKey: String
) {
    // The caller suspends until stopWatchingCall finishes on the repository dispatcher.
    withContext(repository.dispatcher) {
        repository.stopWatchingCall(watchKey)
    }
}
