/*
 * Sends session check-ins and session status lookups to the active event's node and turns each
 * HTTP outcome into a NetworkResult. Each call builds a full URL from the event's nodeUrl plus a
 * formatted endpoint, then runs the request on the injected dispatcher, which defaults to IO.
 * Failed responses carry the error body and HTTP code.
 */
package com.prirero.android.attendancescanner.api.sessions

import com.prirero.android.attendancescanner.api.model.SessionCheckInRequest
import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class SessionsRemoteDataSourceImpl(
        private val sessionsService: SessionsService,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SessionsRemoteDataSource {

    override suspend fun checkParticipantIn(activeEvent: PrireRoEvent,
                                            sessionId: String,
                                            participant: EventParticipant?,
                                            sessionFpExtId: String,
                                            isWalkIn: Boolean,
                                            type: String): NetworkResult<Map<String, Any>> {

        // For example, eid 42 gives nodeUrl + "/api/v1/eid/42/session-check-in/online", and
        // nodeUrl is joined with no separator added.
        val url = activeEvent.nodeUrl + String.format(CHECK_IN_ENDPOINT, activeEvent.eid)
        // A null participant sends an empty pax id, and the timestamp is the current time in whole
        // epoch seconds, truncated by integer division.
        val request = SessionCheckInRequest(
                participant?.paxId ?: "",
                DateTime.now().millis / 1000,
                sessionId,
                sessionFpExtId,
                isWalkIn,
                type
        )
        return withContext(dispatcher) {
            try {
                val response = sessionsService.checkParticipantIn(url, request)
                if (response.isSuccessful)
                    // The body is asserted non-null, so a successful response with no body throws
                    // here, and the catch below turns that into an error.
                    NetworkResult.Success(response.body()!!)
                else {
                    NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
                }
            } catch (e: Exception) {
                // Any thrown exception, including network failures, becomes an error that wraps
                // only the exception.
                NetworkResult.Error(e)
            }
        }
    }

    override suspend fun getSessionDetails(activeEvent: PrireRoEvent, sessionId: String): NetworkResult<Map<String, Any>> {

        val url = activeEvent.nodeUrl + String.format(STATUS_ENDPOINT, activeEvent.eid, sessionId)
        return withContext(dispatcher) {
            try {
                val response = sessionsService.getSessionDetails(url)
                if (response.isSuccessful)
                    NetworkResult.Success(response.body()!!)
                else
                    NetworkResult.Error(
                            IOException(response.errorBody()?.string()),
                            response.raw().code
                    )
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
        }
    }

    companion object {
        private const val CHECK_IN_ENDPOINT = "/api/v1/eid/%s/session-check-in/online"
        private const val STATUS_ENDPOINT = "/api/v1/eid/%s/session-check-in/status/%s"
    }
}
