/*
 * Keeps check-in details per session ID in memory as a StateFlow of an immutable map. Each write
 * copies the current map, changes the copy and swaps it in through update, so collectors of
 * sessionDetails or getSessionDetails receive a new map on every change.
 */
package com.prirero.android.attendancescanner.db

import com.prirero.android.attendancescanner.model.SessionCheckInDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class SessionsLocalDataSource {

    private val _sessionDetails = MutableStateFlow(mapOf<String, SessionCheckInDetails?>())
    val sessionDetails: StateFlow<Map<String, SessionCheckInDetails?>> = _sessionDetails.asStateFlow()

    fun clearSessionDetails(sessionId: String) {
        _sessionDetails.update { currentMap ->
            currentMap.toMutableMap().apply {
                remove(sessionId)
            }
        }
    }

    fun updateSessionDetails(sessionId: String, details: SessionCheckInDetails) {
        _sessionDetails.update { currentMap ->
            currentMap.toMutableMap().apply {
                put(sessionId, details)
            }
        }
    }
    /**
     * Emits this session's entry on every map change, or null when the entry is absent; the same
     * value may be emitted again when a different session changes.
     */
    fun getSessionDetails(sessionID: String): Flow<SessionCheckInDetails?> = _sessionDetails.map { it[sessionID] }
}
