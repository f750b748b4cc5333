package com.prirero.android.modules.meeting

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import app.services.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NewMeetingRepository(private val navDoc: DSNewMeetingNavigationV4) {
    private val repository by failsafeInject<PrireRoRepository>()

    private var allowExternalInvitees: Boolean = false

    private val participantsState = MutableStateFlow<List<MeetingInviteRecipient>>(emptyList())
    private var invitees: List<MeetingInviteRecipient> = emptyList()

    private val locationsState = MutableStateFlow<Map<String, Any>>(emptyMap())

    suspend fun getParticipants(): Pair<Boolean, Flow<List<MeetingInviteRecipient>>> {
        // Loading first means the returned flow already holds the fresh list when the caller
        // starts collecting.
        loadParticipants()

        return allowExternalInvitees to participantsState
    }

    fun resetLocations() {
        locationsState.value = emptyMap()
    }

    suspend fun getPossibleLocations(selectedTimeInMills: Long, durationInSeconds: Int): Flow<Map<String, Any>> {
        loadPossibleLocations(selectedTimeInMills, durationInSeconds)
        return locationsState
    }

    fun getInvitees(): List<MeetingInviteRecipient> {
        return invitees
    }

    fun addInvitees(invitee: MeetingInviteRecipient) {
        // Duplicates are not checked; removeInvite drops every entry with the matching id.
        invitees = invitees + invitee
    }

    fun setInvitees(invitees: List<MeetingInviteRecipient>) {
        this.invitees = invitees
    }

    fun removeInvite(id: String) {
        invitees = invitees.filter { it.value.id != id }
    }

    /**
     * Suspends until navDoc calls back; the callback must fire exactly once, since a second resume
     * throws IllegalStateException and none leaves the caller suspended.
     */
    suspend fun deleteMeeting(): Result<Unit> = suspendCoroutine { continuation ->
        navDoc.deleteMeeting {
            continuation.resume(it)
        }
    }

    suspend fun loadParticipants() {
        // Only the first emission is used; an empty flow or null result clears the participant
        // list.
        val result = repository.load<List<Map<String, Any>>>(navDoc.participants).firstOrNull()

        val recipients = result?.map { MeetingInviteRecipient(parseRecipient(it)) }
                ?.filter { !isRecipientAllowed(it) }
                ?: emptyList()
        participantsState.update { recipients }
    }

    suspend fun performSearchOnServer(searchTerm: String) {
        withContext(Dispatchers.IO) {
            // The participants widget may name its own script; otherwise the default one is used
            val path = (navDoc.participants.dataSource.source as? Map<*, *>)?.get("path") as? String
                    ?: "meetings/participants_list"

            val info = AppScriptInfo(path, mapOf("searchTerm" to searchTerm))
            val result = AppContainer.appScriptsExecutor()
                    .executeAppScriptFlow<List<Map<String, Any>>>(info)
                    .firstOrNull()

            // Already invited and filtered out recipients are not offered again
            val recipients = result?.map { MeetingInviteRecipient(parseRecipient(it)) }
                    ?.filter {
                        // Invitee ids are read at filter time, so someone added after this search
                        // still appears until the next search.
                        !(inviteeIds().contains(it.value.id) || isRecipientAllowed(it))
                    }
                    ?: emptyList()
            // Search results replace whatever loadParticipants put in the same state, so
            // collectors see one list at a time.
            participantsState.update { recipients }
        }
    }

    private fun inviteeIds(): List<String> {
        return invitees.map { it.value.id }
    }

    private fun parseRecipient(map: Map<String, Any>): Recipient {
        return Recipient(map)
    }

    /**
     * Callers drop a recipient when this returns true, in both loadParticipants and
     * performSearchOnServer.
     */
    private fun isRecipientAllowed(recipient: MeetingInviteRecipient): Boolean {
        return if (!allowExternalInvitees) {
            !(recipient.isExternal && !isMeetingPushEnabledRecipient(recipient))
        } else {
            recipient.isMeetingPushDisabled()
        }
    }

    private fun isMeetingPushEnabledRecipient(recipient: MeetingInviteRecipient): Boolean {
        return recipient.value.organizations.any { recipient ->
            recipient.meetingPush == MeetingPush.UNLOCKED
        }
    }

    private suspend fun loadPossibleLocations(selectedTimeInMills: Long, durationInSeconds: Int) {
        val info = navDoc.possibleLocationsScript(selectedTimeInMills, durationInSeconds)
        val result = AppContainer.appScriptsExecutor()
                .executeAppScriptFlow<Map<String, Any>>(info)
                .firstOrNull()

        // A missing result becomes an empty map, so locations from an earlier time slot never
        // linger.
        locationsState.update { result.orEmpty() }
    }

    fun allowExternalInvitees(): Boolean {
        return allowExternalInvitees
    }
}
