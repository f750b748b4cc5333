package com.prirero.android.attendancescanner.api.participants

import com.prirero.android.api.docUrl
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParticipantsRemoteDataSourceImpl(
        private val participantsService: ParticipantsService,
        private val longTimeoutParticipantsService: ParticipantsService,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ParticipantsRemoteDataSource {

    companion object {
        private const val PARTICIPANTS_ENDPOINT =
                "/api/v1/eid/%s/session-check-in/participants"
        /**
         * Page size sent as limit on each request.
         */
        private const val PARTICIPANTS_LIMIT = 1000
    }

    override suspend fun getMetadata(nodeUrl: String, eid: String): NetworkResult<Map<String, Any>> =
            withContext(dispatcher) {
                try {
                    val response =
                            participantsService.getUser(
                                    docUrl(hostUrl = nodeUrl, eid = eid, path = "metadata")!!
                            )
                    if (response.isSuccessful)
                        NetworkResult.Success(response.body()!!)
                    else
                        NetworkResult.Error(
                                IOException(response.errorBody()?.string()),
                                response.raw().code
                        )
                } catch (e: Exception) {
                    // Any exception, including the NullPointerException from a null docUrl result
                    // or null body, becomes an Error with no HTTP code.
                    NetworkResult.Error(e, null)
                }
            }

    /**
     * Fetches all participants for [activeEvent] by paginating through [PARTICIPANTS_ENDPOINT].
     *
     * Pagination works by using a `bookmark` value returned from the API to continue the cursor on the next call.
     * The loop continues until the API signals more data no longer exists (empty `docs` or missing `bookmark`)
     * or a request fails.
     *
     * `since` is the last participants sync time in seconds. Only included if the timestamp is positive and non-zero.
     */
    override suspend fun getParticipants(
            activeEvent: PrireRoEvent,
            longTimeout: Boolean
    ): NetworkResult<List<Map<String, Any>>> {

        val docs = mutableListOf<Map<String, Any>>()
        var lastError: Pair<Throwable, Int>? = null
        var hasResponse = false
        var bookmark: String? = null
        var keepFetching = true

        val nodeUrl = activeEvent.nodeUrl
        val path = String.format(PARTICIPANTS_ENDPOINT, activeEvent.eid)

        val endpoint = "$nodeUrl$path"
        // Milliseconds to seconds: 1_700_000_000_500 becomes 1_700_000_000. Zero or below turns
        // into null, which Retrofit leaves out of the query.
        val since = (activeEvent.lastParticipantsSync / 1000).takeIf { it > 0 }

        while (keepFetching) {
            val result = withContext(dispatcher) {
                try {
                    // Every page of one call uses the same service.
                    val service = if (longTimeout) longTimeoutParticipantsService
                    else participantsService

                    val response = service.getParticipants(
                            endpoint = endpoint,
                            bookmark = bookmark,
                            limit = PARTICIPANTS_LIMIT,
                            since = since
                    )
                    if (response.isSuccessful) NetworkResult.Success(response.body()!!)
                    else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                } catch (e: Exception) {
                    NetworkResult.Error(e, null)
                }
            }

            if (result is NetworkResult.Success) {

                // A missing or non-list docs field counts as an empty page and ends the loop.
                val data: List<Map<String, Any>> = result.data["docs"] as? List<Map<String, Any>> ?: listOf()

                hasResponse = true
                if (data.isEmpty()) {
                    // An empty page stops fetching even when a bookmark came back.
                    keepFetching = false
                }

                docs.addAll(data)

                val latestBookmark = result.data["bookmark"] as? String

                // A missing or empty bookmark means there are no more pages.
                if (latestBookmark.isNullOrEmpty()) {
                    keepFetching = false
                } else {
                    bookmark = latestBookmark
                }
            }

            if (result is NetworkResult.Error) {
                // Thrown exceptions carry no HTTP code, so 400 is used for them.
                lastError = Pair(result.exception, result.httpCode ?: 400)
                keepFetching = false
            }
        }

        // Only a run that ended without an error is a Success: an error on a later page is returned
        // as that error, not as the docs gathered so far. A successful empty first page yields an empty Success.
        return if (hasResponse && lastError == null) {
            NetworkResult.Success(docs)
        } else {
            lastError?.let { (exception, code) ->
                NetworkResult.Error(exception, code)
            } ?: NetworkResult.Error(IOException(), 400)
        }
    }
}
