/*
 * Declares the suspending session calls for a given event: checking a participant into a session
 * and fetching a session's details, each reported as a NetworkResult around a string-keyed map.
 */
package com.prirero.android.attendancescanner.api.sessions

import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult

interface SessionsRemoteDataSource {
    suspend fun checkParticipantIn(activeEvent: PrireRoEvent, sessionId: String, participant: EventParticipant?,
                                   sessionFpExtId: String, isWalkIn: Boolean, type: String): NetworkResult<Map<String, Any>>
    suspend fun getSessionDetails(activeEvent: PrireRoEvent, sessionId: String): NetworkResult<Map<String, Any>>
}
