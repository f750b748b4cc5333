package com.prirero.android.domain.data.livestream

import kotlinx.coroutines.launch

/**
 * Loads the live stream of a repository from the event server at once (no random wait).
 */
object LiveStreamRefresher {
    @JvmStatic
    fun refresh(repository: LiveStreamRepositoryImpl, emitToUiStateFlow: Boolean) =
        repository.scope.launch { repository.fetchLiveStream(0L, emitToUiStateFlow) }
}
