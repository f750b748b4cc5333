package com.prirero.android.domain.data.livestream.ds

import api.LiveStreamApi
import app.livestream.results.LiveStreamRemoteDataSource
import app.services.AppContainer
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveStreamRemoteDataSourceImpl : LiveStreamRemoteDataSource {

    private val source: LiveStreamApi = AppContainer.liveStreamApi

    private val scope: CoroutineScope = AppContainer.scope
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun stopWatching(activeEvent: PrireRoEvent, liveStreamId: String) {
        // Returns at once; the request runs on IO in the app-wide scope, so cancelling the
        // caller's scope does not cancel it.
        scope.launch(dispatcher) {
            stopWatching(activeEvent, liveStreamId, source)
        }
    }
}
