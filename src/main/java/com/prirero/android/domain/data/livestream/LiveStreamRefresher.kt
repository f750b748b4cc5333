package com.prirero.android.domain.data.livestream

/**
 * Loads the live stream of a repository from the event server at once (no random wait).
 */
object LiveStreamRefresher {
    @JvmStatic
    fun refresh(repository: LiveStreamRepositoryImpl, emitToUiStateFlow: Boolean) =
        repository.fetchLiveStream(0L, emitToUiStateFlow)
}
