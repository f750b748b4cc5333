/*
 * Implements LiveStreamRemoteDataSource by passing each call, together with the LiveStreamApi
 * taken from AppContainer, to a same-named overload that takes that api as its last argument. The
 * reads are suspend functions that return that overload's result, narrowed to the typed
 * NetworkResult by unchecked casts. stopWatching and its alias leaveLiveStream instead start a
 * coroutine and return at once.
 */
package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import app.livestream.results.LiveStreamRemoteDataSource
import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveStreamRemoteDataSourceImpl : LiveStreamRemoteDataSource {

    private val source: LiveStreamApi = AppContainer.liveStreamApi

    private val scope: CoroutineScope = AppContainer.scope
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun stopWatching(activeEvent: PrireRoEvent, liveStreamId: String) {
        // The call returns before the request runs: it is launched on Dispatchers.IO in the shared
        // AppContainer scope, so the caller can neither await it nor see its outcome.
        scope.launch(dispatcher) {
            stopWatching(activeEvent, liveStreamId, source)
        }
    }

    /** Leaving the stream tells the server the user stopped watching. */
    fun leaveLiveStream(activeEvent: PrireRoEvent, liveStreamId: String) = stopWatching(activeEvent, liveStreamId)

    /**
     * Generics are erased, so this cast is not checked here, and a wrong payload type fails later,
     * where the value is used as InitialState.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getInitialState(event: PrireRoEvent, liveStreamId: String) =
        getInitialState(event, liveStreamId, source) as NetworkResult<InitialState>

    @Suppress("UNCHECKED_CAST")
    override suspend fun getLiveSession(event: PrireRoEvent, liveStreamId: String, sessionType: String?) =
        getLiveSession(event, liveStreamId, source, sessionType) as NetworkResult<LiveStream>

    @Suppress("UNCHECKED_CAST")
    override suspend fun postStartWatching(event: PrireRoEvent, liveStreamId: String) =
        postStartWatching(event, liveStreamId, source) as NetworkResult<Interaction>

    override suspend fun postUpvotes(event: PrireRoEvent, liveStreamId: String, upvotes: List<*>, downvotes: List<*>) =
        postUpvotes(event, liveStreamId, upvotes, downvotes, source)

    suspend fun postQuestion(event: PrireRoEvent, liveStreamId: String, question: String, anonymous: Boolean) =
        postQuestion(event, liveStreamId, question, anonymous, source)
}
