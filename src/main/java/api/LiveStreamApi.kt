/*
 * Declares the Retrofit endpoints for live streams. Every method takes its target through @Url, so
 * callers build the paths and Retrofit resolves relative ones against its base URL. Results come
 * back wrapped in Response, so HTTP errors reach the caller as status codes, except in postVoid,
 * which has no wrapper.
 */
package api

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LiveStreamApi {

    /**
     * A null desiredAttendanceType leaves the query parameter out of the request entirely.
     */
    @GET
    suspend fun fetchLiveStream(
        @Url url: String,
        @Query("desiredAttendanceType") desiredAttendanceType: String?,
    ): Response<LiveStream>

    @GET
    suspend fun fetchStreamStatus(@Url url: String): Response<Map<String, @JvmSuppressWildcards Any>?>

    @GET
    suspend fun fetchInitialState(@Url url: String): Response<InitialState>

    @POST
    suspend fun postEventData(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<Map<String, @JvmSuppressWildcards Any>?>

    @POST
    suspend fun postInteraction(@Url url: String): Response<Interaction?>

    @POST
    suspend fun postForMap(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<Map<String, @JvmSuppressWildcards Any>?>

    @POST
    suspend fun postForObject(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<Any?>

    /**
     * Without a Response wrapper, a non-2xx status surfaces as a thrown exception instead of a
     * checkable code.
     */
    @POST
    suspend fun postVoid(@Url url: String)

    @POST
    suspend fun submitPollExecution(
        @Url url: String,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): Response<PollExecution?>
}
