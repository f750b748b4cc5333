/*
 * Keeps the session check-in settings handed to start and uses them to pick the scanner tabs,
 * decide which sessions accept walk-ins and choose which participant metadata a search looks at.
 * Participant and session data come from the remote data sources and are stored in the local ones
 * by syncParticipants and syncSessionDetails. checkParticipantIn posts a check-in and, on success,
 * copies it into the cached session details. start must run before syncSessionDetails can store
 * anything, because that method returns early while the settings are null, and stop clears them
 * again.
 */
package com.prirero.android.attendancescanner

import app.services.AppContainer
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.attendancescanner.api.participants.ParticipantsRemoteDataSource
import com.prirero.android.attendancescanner.api.participants.SearchMatchingMode
import com.prirero.android.attendancescanner.api.sessions.SessionsRemoteDataSource
import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.attendancescanner.db.ParticipantsLocalDataSource
import com.prirero.android.attendancescanner.db.SessionsLocalDataSource
import com.prirero.android.attendancescanner.metadata.MetadataManager
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.attendancescanner.metadata.MetadataSource
import com.prirero.android.attendancescanner.model.SessionCheckInDetails
import com.prirero.android.attendancescanner.ui.BottomSheetOpenSource
import com.prirero.android.attendancescanner.ui.SessionScannerTab
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.JsonMapperProvider
import kotlinx.coroutines.flow.Flow
import org.joda.time.DateTime

/**
 * The repository and metadata manager default to instances from AppContainer; the four data
 * sources must be passed in.
 */
class SessionCheckInRepository(
    private val prireRoRepository: PrireRoRepository = AppContainer.domainManagerProvider(),
    private val participantsRemoteDataSource: ParticipantsRemoteDataSource,
    private val participantsLocalDataSource: ParticipantsLocalDataSource,
    private val sessionsRemoteDataSource: SessionsRemoteDataSource,
    private val sessionsLocalDataSource: SessionsLocalDataSource,
    private val metadataManager: MetadataManager = MetadataManager(AppContainer.userSessionServiceProvider())
) {

    /**
     * The session check-in settings, parsed from the map given to [start] and cleared by [stop].
     */
    private var sessionCheckInSettings: SessionCheckInSettings? = null

    /**
     * Returns null before start and after stop.
     */
    fun getSessionCheckInSettings() = sessionCheckInSettings

    /**
     * True only when fpExtId is non-null, settings are loaded and the id is in walkInsSessions;
     * for example with walkInsSessions ["A"], "A" gives true while "B" or null gives false.
     */
    fun allowWalkins(fpExtId: String?): Boolean {
        return fpExtId?.let {
            sessionCheckInSettings?.walkInsSessions?.contains(it)
        } ?: false
    }

    /**
     * Sends the check-in with the cached session's fpExtId, or an empty string when the session is
     * not cached, and the source name in lower case. The remote result is returned unchanged, and
     * local state changes only on success when the session is cached and the participant has a
     * paxId.
     */
    suspend fun checkParticipantIn(participant: EventParticipant?, sessionId: String, walkIn: Boolean, type: BottomSheetOpenSource): NetworkResult<*> {
        val activeEvent = prireRoRepository.getActiveEvent()
        val sd = getSessionCheckInDetails(sessionId)
        val offlineResult = sessionsRemoteDataSource.checkParticipantIn(activeEvent, sessionId, participant, sd?.fpExtId ?: "", walkIn, type.name.lowercase())
        if(offlineResult is NetworkResult.Success<*>) {
            offlineResult.data as Map<*,*>
            val sessionCheckInStates = sessionsLocalDataSource.sessionDetails.value
            val session = sessionCheckInStates[sessionId]
            val paxId = participant?.paxId
            if(session != null && paxId != null) {
                // a walk-in also becomes registered for the session
                val newRegisteredList = if (walkIn) {
                    // distinct keeps the lists free of duplicates, so checking in an already
                    // listed participant leaves them the same size; for example ["p1"] plus "p1"
                    // stays ["p1"].
                    val currentRegisteredPids = session.registeredPids?.toMutableList() ?: mutableListOf()
                    currentRegisteredPids.add(paxId)
                    currentRegisteredPids.distinct()
                } else {
                    session.registeredPids
                }
                // Every successful check-in adds the participant to checked-in, walk-in or not.
                val currentCheckedInPids = session.checkedInPids?.toMutableList() ?: mutableListOf()
                currentCheckedInPids.add(paxId)
                val newCheckedInList = currentCheckedInPids.distinct()
                val newWalkInList = if (walkIn) {
                    val currentWalkInsPids = session.walkedInPids?.toMutableList() ?: mutableListOf()
                    currentWalkInsPids.add(paxId)
                    currentWalkInsPids.distinct()
                } else {
                    session.walkedInPids
                }
                // copy keeps every other field of the cached session as it was.
                sessionsLocalDataSource.updateSessionDetails(sessionId,session.copy(registeredPids = newRegisteredList,checkedInPids = newCheckedInList,walkedInPids = newWalkInList))
            }
        }
        return offlineResult
    }

    /**
     * Returns the first participant whose doc holds a String "external_qr_value" exactly equal to
     * qrValue; values that are not strings never match, and null is returned when nothing matches.
     */
    fun findParticipantByExternalQrValue(qrValue: String, participants: List<EventParticipant>): EventParticipant? {
        return participants.find { participant ->
            val externalQrValue = participant.doc["external_qr_value"] as? String
            externalQrValue == qrValue
        }
    }

    /**
     * Linear search returning the first participant with that paxId, or null.
     */
    fun findParticipantById(pid: String, participants: List<EventParticipant>): EventParticipant? {
        return participants.find { participant ->
            participant.paxId == pid
        }
    }

    fun getParticipants(appEidPid: String): Flow<List<EventParticipant>> {
        return participantsLocalDataSource.getParticipantsFlow(appEidPid)
    }

    /**
     * Reads the current snapshot once, so the caller sees no later updates; use the flow variant
     * for those.
     */
    fun getSessionCheckInDetails(sessionId: String): SessionCheckInDetails? {
        return sessionsLocalDataSource.sessionDetails.value[sessionId] as SessionCheckInDetails?
    }

    fun getSessionCheckInDetailsFlow(sessionId: String): Flow<SessionCheckInDetails?> {
        return sessionsLocalDataSource.getSessionDetails(sessionId)
    }

    /**
     * Dashboard is always first; the other two tabs appear only when their setting is true, so
     * with no settings loaded only Dashboard is returned.
     */
    fun getTabs(): List<SessionScannerTab> {
        return listOfNotNull(
            SessionScannerTab.Dashboard,
            if (sessionCheckInSettings?.scanQrCode == true) SessionScannerTab.QrScanner else null,
            if (sessionCheckInSettings?.search == true) SessionScannerTab.Search else null
        )
    }

    /**
     * Returns an empty list for an empty search string, when there is no active event or when no
     * participants are stored for it.
     */
    suspend fun searchParticipants(searchString: String, searchMatchingMode: SearchMatchingMode): List<EventParticipant> {
        if (searchString.isEmpty() || !prireRoRepository.hasActiveEvent()) {
            return listOf()
        }
        val appEIDPID = prireRoRepository.getActiveEvent().appEIDPID
        val participants = participantsLocalDataSource.getParticipants(appEIDPID)
        if (participants.isEmpty()) {
            return listOf()
        }
        val searchStringLower = searchString.lowercase()
        // Splits on single spaces and drops blanks, so "  Ann  Lee" gives the keywords ["ann",
        // "lee"].
        val searchStrings = searchStringLower.split(" ").map { s -> s.trim() }.filter { s -> s.isNotEmpty() }
        // A participant is kept when any metadata value built from the configured search fields
        // matches; with no settings an empty field list is passed.
        val filteredParticipants = participants.filter { participant ->
            metadataManager.buildMetaDataWithValue(
                sessionCheckInSettings?.metadataToSearchBy ?: emptyList(),
                participant.doc,
                prireRoRepository.getActiveEvent().metadata,
                MetadataSource.Person.value
            ).any { f -> f.matchesSearch(searchMatchingMode, searchStringLower, searchStrings) }
        }
        return filteredParticipants
    }

    /**
     * Jackson's convertValue maps the raw map onto SessionCheckInSettings and throws
     * IllegalArgumentException when the map cannot be converted, leaving the old settings in
     * place.
     */
    fun start(sessionCheckInSettings: Map<String, Any?>) {
        val objectMapper = JsonMapperProvider.getObjectMapper()
        this.sessionCheckInSettings = objectMapper.convertValue(
            sessionCheckInSettings,
            object : TypeReference<SessionCheckInSettings>() {}
        )
    }

    fun stop() {
        this.sessionCheckInSettings = null
    }

    /**
     * Returns silently with no active event, a failed request or a mapping failure, and in each
     * case nothing is written.
     */
    suspend fun syncParticipants(longTimeout: Boolean) {
        if (!prireRoRepository.hasActiveEvent()) {
            return
        }
        val networkResult = participantsRemoteDataSource.getParticipants(prireRoRepository.getActiveEvent(), longTimeout)
        if (networkResult !is NetworkResult.Success<*>) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val list = networkResult.data as List<Map<String, Any?>>
        val event = prireRoRepository.getActiveEvent()
        // The sync time is set on the event object here but is only saved by updateEvent after the
        // participants have been stored.
        event.lastParticipantsSync = DateTime.now().millis
        val runCatching = kotlin.runCatching<List<EventParticipant>> {
            list.mapNotNull {
                val paxId = it["_id"] as? String
                val fpExtId = it["fp_ext_id"] as? String

                // Entries without a String "_id" and a String "fp_ext_id" are skipped rather than
                // failing the whole sync.
                if (paxId == null || fpExtId == null) {
                    return@mapNotNull null
                }

                // status falls back to "active" when "fp_status" is missing or not a String.
                EventParticipant(
                    paxId = paxId,
                    fpExtId = fpExtId,
                    doc = it,
                    status = (it["fp_status"] as? String ?: "active"),
                    appEidPid = prireRoRepository.getActiveEvent().appEIDPID
                )
            }
        }
        if (runCatching.isFailure) {
            return
        }
        participantsLocalDataSource.updateParticipants(runCatching.getOrThrow())
        prireRoRepository.updateEvent(event)
    }

    /**
     * The details are stored under the sessionId argument, while their sessionId field takes the
     * server's "_id".
     */
    suspend fun syncSessionDetails(sessionId: String) {
        if (!prireRoRepository.hasActiveEvent()) {
            return
        }
        val networkResult = sessionsRemoteDataSource.getSessionDetails(prireRoRepository.getActiveEvent(), sessionId)
        if (networkResult is NetworkResult.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            val map = networkResult.data as Map<String, Any?>
            val fpCode = map["_id"] as? String ?: return
            // With no settings loaded nothing is stored, since the walk-in check below needs them.
            val settings = sessionCheckInSettings ?: return
            // A missing reg_conf leaves capacity null, and so does a max_capacity that is not an
            // Int.
            val regConf = map["reg_conf"] as? Map<String, Any?> ?: mapOf()
            // When fp_ext_id is missing, an empty string is looked up in walkInsSessions.
            val sessionDetails = SessionCheckInDetails(
                appEidPid = prireRoRepository.getActiveEvent().appEIDPID,
                sessionId = fpCode,
                sessionName = map["name"] as? String ?: "",
                capacity = regConf["max_capacity"] as? Int,
                registeredPids = map["registered"] as? List<String>,
                checkedInPids = map["checked_in"] as? List<String>,
                // walk-ins are only kept for sessions that allow them
                walkedInPids = if (settings.walkInsSessions.contains(map["fp_ext_id"] as? String ?: "")) map["walked_in"] as? List<String> else null,
                targetedPids = map["targeted"] as? List<String>,
                sessionData = map
            )
            sessionsLocalDataSource.updateSessionDetails(sessionId, sessionDetails)
        }
    }
}

/**
 * Exact compares the whole lowered search string with the value, ignoring case; Contains is true
 * when any keyword appears in it. For the value "Ann Lee", Contains with ["lee", "x"] matches,
 * while Exact with "ann" does not.
 */
private fun MetadataParam.matchesSearch(searchMode: SearchMatchingMode, searchString: String, keywords: List<String>) =
    when (searchMode) {
        SearchMatchingMode.Exact -> searchString.equals(value, ignoreCase = true)

        SearchMatchingMode.Contains -> keywords.any { keyword ->
            value.contains(keyword, ignoreCase = true)
        }
    }
