/*
 * Passes participant queries through to the database DAO, returning rows for one appEidPid either
 * as a one-shot list or as an observable Flow, and bulk-inserts participant lists.
 */
package com.prirero.android.attendancescanner.db

import com.prirero.android.domain.db.PrireRoDB
import kotlinx.coroutines.flow.Flow

class ParticipantsLocalDataSource(private val prireRoDB: PrireRoDB) {
    suspend fun getParticipants(appEidPid: String): List<EventParticipant> =
        prireRoDB.dao().getParticipants(appEidPid)

    fun getParticipantsFlow(appEidPid: String): Flow<List<EventParticipant>> =
        prireRoDB.dao().getParticipantsFlowFor(appEidPid)

    suspend fun updateParticipants(participants: List<EventParticipant>) {
        prireRoDB.dao().insertParticipants(participants)
    }
}
