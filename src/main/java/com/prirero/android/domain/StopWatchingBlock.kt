package com.prirero.android.domain

import kotlinx.coroutines.withContext

/**
 * Stops watching the given key on the repository's dispatcher.
 */
internal suspend fun stopWatchingBlock(
    repository: PrireRoRepository,
    watchKey: String
) {
    // The caller suspends until stopWatchingStream finishes on the repository dispatcher.
    withContext(repository.dispatcher) {
        stopWatchingStream(repository, watchKey)
    }
}
