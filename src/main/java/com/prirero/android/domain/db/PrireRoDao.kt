/*
 * Declares the single DAO through which PrireRoDB reads and writes accounts, events, cached
 * responses, event locks, pending analytics, blocked users, content UUIDs, participants and
 * drafts. Many reads come in two forms: a suspend function returning one snapshot, and a Flow or
 * LiveData stream for observers. Most rows other than accounts and events are scoped by an
 * appEIDPID string, which callers must pass consistently.
 */
package com.prirero.android.domain.db

import androidx.lifecycle.LiveData

import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.domain.db.dto.DBBlockedUser
import com.prirero.android.domain.db.dto.DBCachedResponse
import com.prirero.android.domain.db.dto.DBContentUuids
import com.prirero.android.domain.db.dto.DBEventLock
import com.prirero.android.domain.db.dto.DBPendingAnalyticsEvents
import com.prirero.android.universalcapture.db.DraftData

import kotlinx.coroutines.flow.Flow

interface PrireRoDao {

    fun getAccounts(): Flow<List<DBAccount>>

    suspend fun getAccountsCount(): Int

    suspend fun insertDBAccount(account: DBAccount)

    suspend fun deleteAccount(account: DBAccount)

    /**
     * Looks an event up by eid and pid separately, whereas deleteEventByEIDPID takes one combined
     * appEIDPID string.
     */
    suspend fun getEvent(eid: String, pid: String): PrireRoEvent?

    fun getEventsFlow(): Flow<List<PrireRoEvent>>

    fun getEventsInvitationFlow(): Flow<List<PrireRoEvent>>

    suspend fun getEvents(): List<PrireRoEvent>

    suspend fun getEventsCount(): Int

    fun getLiveActiveEvent(): LiveData<PrireRoEvent?>

    suspend fun getActiveEvent(): PrireRoEvent?

    fun getActiveEventFlow(): Flow<PrireRoEvent?>

    fun getEventsByEid(eid: String): LiveData<List<PrireRoEvent>>

    fun getEventsByPid(pid: String): LiveData<List<PrireRoEvent>>

    suspend fun insertDBEvent(event: PrireRoEvent)

    suspend fun deleteEvent(event: PrireRoEvent)

    suspend fun deleteEventByEIDPID(appEIDPID: String)

    /**
     * Neither suspend nor a stream, so it blocks the calling thread until the count is read.
     */
    fun getResponseCount(endpoint: String): Int

    suspend fun getResponse(endpoint: String, paramsHash: Int, appEIDPID: String): DBCachedResponse?

    fun getResponseFlow(endpoint: String, paramsHash: Int, appEIDPID: String): Flow<DBCachedResponse?>

    suspend fun insertDBCachedResponse(response: DBCachedResponse)

    fun getEventLocks(appEIDPID: String): LiveData<DBEventLock?>

    fun getEventLiveData(eid: String): LiveData<DBEventLock?>

    suspend fun insertDBEventLock(lock: DBEventLock)

    suspend fun insertDBPendingAnalyticsEvents(analyticsEvents: DBPendingAnalyticsEvents)

    /**
     * Declared non-null, unlike getResponse or getContentUUIDsFor, so callers here have no null
     * case to handle.
     */
    suspend fun getAnalyticsEventsFor(appEIDPID: String): DBPendingAnalyticsEvents

    suspend fun deleteDBPendingAnalyticsEventsFor(appEIDPID: String)

    fun getBlockedUsersFlow(appEidPid: String): Flow<List<String>>

    suspend fun insertBlockedUser(blockedUser: DBBlockedUser)

    /**
     * Removes one blocked pid under the given appEidPid key; insertBlockedUser adds such a pair.
     */
    suspend fun deleteBlockedUserFor(appEidPid: String, pid: String)

    suspend fun getContentUUIDsFor(appEIDPID: String): DBContentUuids?

    fun getContentUUIDsFlowFor(appEIDPID: String): Flow<DBContentUuids?>

    suspend fun insertContentUUIDs(contentUUIDs: DBContentUuids)

    suspend fun getParticipants(appEIDPID: String): List<EventParticipant>

    fun getParticipantsFlowFor(appEIDPID: String): Flow<List<EventParticipant>>

    suspend fun insertParticipants(participants: List<EventParticipant>)

    suspend fun insertDraft(draftData: DraftData)

    suspend fun getDraft(appEIDPID: String, id: String): DraftData?

    suspend fun getDrafts(appEIDPID: String): List<DraftData>

    fun getDraftsFlowFor(appEIDPID: String): Flow<List<DraftData>>

    /**
     * Needs both appEIDPID and id, while deleteDrafts takes the appEIDPID alone.
     */
    suspend fun deleteDraft(appEIDPID: String, id: String)

    suspend fun deleteDrafts(appEIDPID: String)
}
