package app.livestream.results

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction

/**
 * The live stream calls to the event server of the given event.
 */
interface LiveStreamRemoteDataSource {
    /** Returns at once; the server is told in the background that the user stopped watching. */
    fun stopWatching(activeEvent: PrireRoEvent, liveStreamId: String)

    suspend fun getInitialState(event: PrireRoEvent, liveStreamId: String): NetworkResult<InitialState>

    /** sessionType asks the server for the attendance type the user chose, when there is one. */
    suspend fun getLiveSession(event: PrireRoEvent, liveStreamId: String, sessionType: String?): NetworkResult<LiveStream>

    suspend fun postStartWatching(event: PrireRoEvent, liveStreamId: String): NetworkResult<Interaction>

    suspend fun postUpvotes(event: PrireRoEvent, liveStreamId: String, upvotes: List<*>, downvotes: List<*>): NetworkResult<*>
}
