/*
 * Holds the state behind a meeting create or edit screen. Settings are read once, at construction,
 * from the active event and the navigation document. Participants, invitees, time slots, durations
 * and locations are exposed as state flows that callers observe. Participants come from the nav
 * doc's source loader or a server search script. Room availability comes from an app script keyed
 * by start time, duration and invitee count, so invitees and selectedLocationId should be set
 * before loadPossibleLocations runs. Deleting reuses the nav doc's action button with the meeting
 * id.
 */
package com.prirero.android.modules.meeting

import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import com.prirero.android.modules.meeting.data.MeetingLocation
import com.prirero.android.modules.meeting.data.MeetingLocationsData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.modules.meeting.data.MeetingSuggestionItem
import app.services.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

/**
 * Each instance is bound to one navigation document, and the settings derived from it are fixed
 * for the instance's lifetime.
 */
class NewMeetingRepository(
    val navDoc: MeetingNavDoc
) {
    /**
     * Every read of activeEvent in the initializer and in the recipient checks is guarded by
     * hasActiveEvent.
     */
    private val repository: PrireRoRepository = AppContainer.domainManagerProvider()

    val allowExternalInvitees: Boolean
    val customLocationEnabled: Boolean
    val meetingData: MeetingData?
    val meetingsV4: Boolean
    val prospectCreationEnabled: Boolean
    val startTimeMillis: Long
    val defaultStartMillis: Long
    val timeIntervalSeconds: Int

    /**
     * Used to format the available time slots and to compute the fallback start time.
     */
    val timeZone: DateTimeZone

    /**
     * The mutable flow is public and is also returned by participantsState, while participants is
     * the read-only view of it.
     */
    val _participants = MutableStateFlow<List<MeetingInviteRecipient>>(listOf())
    val participants: StateFlow<List<MeetingInviteRecipient>>
        get() = _participants.asStateFlow()

    val _invitees = MutableStateFlow<List<MeetingInviteRecipient>>(listOf())
    val inviteesState get() = _invitees
    val participantsState get() = _participants
    val invitees: StateFlow<List<MeetingInviteRecipient>>
        get() = _invitees.asStateFlow()

    var loadJob: Job? = null

    private val _timeSlots = MutableStateFlow<List<String>>(listOf())
    val timeSlots: StateFlow<List<String>>
        get() = _timeSlots.asStateFlow()

    /**
     * Marks the matching room as selected in loadPossibleLocations, and is cleared there when the
     * server no longer offers that room.
     */
    var selectedLocationId: String? = null

    /** The meeting durations offered; the view model fills it from the nav doc's durations list. */
    val mutableDurations = MutableStateFlow<List<MeetingSuggestionItem>>(listOf())
    val durations: StateFlow<List<MeetingSuggestionItem>>
        get() = mutableDurations.asStateFlow()

    /**
     * timeZone must be assigned first because startTimeMillis and defaultStartMillis are computed
     * from it.
     */
    init {
        // Get correct timezone value from the settings
        timeZone = when {
            // With no active event, or when the event's date settings name "device" as the
            // timezone, the device zone is used; otherwise the event's own zone is used.
            !repository.hasActiveEvent() -> DateTimeZone.getDefault()

            (repository.activeEvent.eventSettings["date"] as? Map<*, *>)?.get("timezone") == "device" ->
                DateTimeZone.getDefault()

            else -> repository.activeEvent.timeZone
        }

        // A missing or non-Boolean setting means external invitees are not allowed.
        allowExternalInvitees = if (!repository.hasActiveEvent()) false else
            (repository.activeEvent.eventSettings["meetings"] as? Map<*, *>)
                ?.get("allow-external-invitees") as? Boolean ?: false

        // startTs is in seconds, so a value of 1,000 becomes 1,000,000 ms. Without it, the current
        // hour in timeZone is used, with only the minutes zeroed.
        startTimeMillis = navDoc.params?.startTs?.toLong()?.let { it * 1000 }
            ?: DateTime.now(timeZone).withMinuteOfHour(0).millis

        // default_start_date is used only when it is an Int of seconds, so 3600 gives 3,600,000
        // ms. Any other type falls through to the event's start.
        defaultStartMillis = when {
            !repository.hasActiveEvent() -> DateTime.now(timeZone).millis // default to current date if there is no event

            (repository.activeEvent.eventSettings["meetings"] as? Map<*, *>)
                ?.get("default_start_date")
                ?.takeIf { it is Int }?.let { TimeUnit.SECONDS.toMillis((it as Int).toLong()) } != null ->
                TimeUnit.SECONDS.toMillis(
                    ((repository.activeEvent.eventSettings["meetings"] as? Map<*, *>)
                        ?.get("default_start_date") as Int).toLong()
                )

            else -> repository.activeEvent.startDateTime.millis
        }

        // time_interval may be an Int or a numeric String, so "900" gives 900. A missing,
        // unparsable or zero value gives 1800 seconds.
        timeIntervalSeconds = ((if (!repository.hasActiveEvent()) null else {
            (when (val intervalValue =
                (repository.activeEvent.eventSettings["meetings"] as? Map<*, *>)?.get("time_interval")) {
                is Int -> intervalValue
                is String -> intervalValue.toIntOrNull()
                else -> null
            })
        })?.takeIf { it != 0 } ?: 1800).toInt()

        meetingsV4 = navDoc.isMeetingsV4 ?: false
        prospectCreationEnabled = navDoc.isProspectCreationEnabled ?: false
        meetingData = navDoc.meetingData
        // Unlike the other flags, a missing setting enables custom locations, but without an
        // active event they are disabled.
        customLocationEnabled = if (!repository.hasActiveEvent()) false else
            (repository.activeEvent.eventSettings["meetings"] as? Map<*, *>)?.get("custom-location") as? Boolean ?: true
    }

    /**
     * Property initializers and the init block run in textual order, so this initializer already
     * sees the customLocationEnabled value assigned above.
     */
    private val _locations = MutableStateFlow(MeetingLocationsData(isCustomLocationEnabled = customLocationEnabled))
    val locations: StateFlow<MeetingLocationsData>
        get() = _locations.asStateFlow()
    val locationsState get() = _locations

    /**
     * Replaces the whole participant list with the loaded one, turning a null result into an empty
     * list.
     */
    suspend fun getParticipants(): Pair<Boolean, Flow<List<MeetingInviteRecipient>>> {
        _participants.update { loadParticipants().orEmpty() }

        return allowExternalInvitees to participants
    }

    /**
     * Drops the rooms and slots from earlier loads while keeping the custom-location flag.
     */
    fun resetLocations() {
        _locations.update { MeetingLocationsData(isCustomLocationEnabled = customLocationEnabled) }
    }

    /**
     * If the load returns early, the returned flow still holds the previous result.
     */
    suspend fun getPossibleLocations(selectedTimeInMills: Long, durationInSeconds: Int): Flow<MeetingLocationsData> {
        loadPossibleLocations(selectedTimeInMills, durationInSeconds)
        return locations
    }

    /**
     * Duplicates are not checked here.
     */
    fun addInvitees(invitee: MeetingInviteRecipient) {
        _invitees.update { it + invitee }
    }

    fun setInvitees(invitees: List<MeetingInviteRecipient>) {
        _invitees.value = invitees
    }

    /**
     * Removes every invitee carrying that id.
     */
    fun removeInvite(id: String) {
        _invitees.update { list -> list.filter { it.value.id != id } }
    }

    /**
     * The local copy lets the null check smart-cast the property.
     */
    suspend fun deleteMeeting(): Result<*> {
        val meetingData = meetingData

        if (meetingData != null) {
            val actionButton = navDoc.actions.actionButton
            // Overwrites any params already on the nav doc's shared action button.
            actionButton.params = mapOf("id" to meetingData.meetingId)

            return AppContainer.appScriptsExecutorProvider().executeAppScript<Any?>(actionButton)
        } else return Result.failure<Exception>(Exception("Meeting data is null"))
    }


    fun getInviteeIds(): Set<String> {
        return invitees.value.map { it.value.id }.toSet()
    }

    /**
     * Without an active event this returns true. Otherwise it returns true when the recipient
     * matches a current invitee by id or by a non-blank email.
     */
    fun isNewRecipient(recipient: MeetingInviteRecipient): Boolean {
        if (!repository.hasActiveEvent()) return true

        return invitees.value.any {
            it.value.id == recipient.value.id ||
                    if (it.value.email.isBlank()) false else it.value.email == recipient.value.email
        }
    }

    /**
     * Returns true when the recipient is the current user, matched by pid or by a non-blank email.
     * Without an active event it always returns true.
     */
    fun isRecipientAllowed(recipient: MeetingInviteRecipient): Boolean {
        if (!repository.hasActiveEvent()) return true

        return ((recipient.value.id == repository.activeEvent.pid) ||
                (if (recipient.value.email.isBlank()) false else recipient.value.email == repository.activeEvent.userEmail))
    }


    /**
     * In search-on-demand mode the list starts empty and performSearchOnServer fills it. A missing
     * loader or no first emission gives null.
     */
    suspend fun loadParticipants(): List<MeetingInviteRecipient>? {
        if (navDoc.isSearchOnDemand) return listOf()

        val sourceLoader = navDoc.participants.sourceLoader ?: return null
        val result = sourceLoader.load<List<Map<String, Any>>>()?.firstOrNull() ?: return null

        val pid = repository.activeEvent.pid

        // Drops the current user and anyone already invited.
        return result
            .map { MeetingInviteRecipient(parseRecipient(it as Map<*, *>)) }
            .filterNot {
                it.value
                    .id == pid || getInviteeIds().contains(it.value.id)
            }
    }


    /**
     * The script call and the list update run on the IO dispatcher.
     */
    suspend fun performSearchOnServer(searchTerm: String) {
        withContext(Dispatchers.IO) {
            // The participants widget may name its own script; otherwise the default one is used
            val path = (navDoc.participants.dataSource.source as? Map<*, *>)?.get("path") as? String
                    ?: "meetings/participants_list"

            val info = AppScriptInfo(path, mapOf("searchTerm" to searchTerm))
            val result = AppContainer.appScriptsExecutorProvider()
                    .executeAppScriptFlow<List<Map<String, Any>>>(info)
                    .firstOrNull()

            // Already invited and filtered out recipients are not offered again
            val recipients = result?.map { MeetingInviteRecipient(parseRecipient(it)) }
                    ?.filter {
                        !(getInviteeIds().contains(it.value.id) || isRecipientAllowed(it))
                    }
                    ?: emptyList()
            // Replaces the participant list, leaving it empty when the script gives no result.
            _participants.update { recipients }
        }
    }

    /**
     * Sends the start as seconds. The capacity is one more than the invitee count, so three
     * invitees send 4.
     */
    suspend fun loadPossibleLocations(
        startTimeMillis: Long,
        duration: Int,
    ) {
        val params = mutableMapOf<String, Any>(
            "timestamp" to startTimeMillis / 1000,
            "duration" to duration,
            "capacity" to invitees.value.size + 1,
        )
        // When editing an existing meeting, its id is sent too.
        meetingData?.let {
            params["meetingId"] = it.meetingId
        }

        val appScriptInfo = AppScriptInfo(
            "actions/check-location-availability",
            params
        )

        // With no response, the location state is left unchanged.
        val responseMap = AppContainer.appScriptsExecutorProvider()
            .executeAppScriptFlow<Map<String, Any>>(appScriptInfo)
            .firstOrNull() ?: return

        // shortTime uses the default locale's short time pattern.
        val timeFormatter = DateTimeFormat.shortTime()

        val possibleTimeSlots = (responseMap["availableTimeSlots"] as? List<*>)?.mapNotNull { timeSlotMap ->
            val timeSlot = timeSlotMap as Map<*, *>
            // start_ts and end_ts must be Int seconds. A slot missing either value fails the cast
            // inside runCatching and is dropped, and each remaining slot becomes "start - end".
            runCatching {
                "${
                    timeFormatter.print(
                        DateTime((timeSlot["start_ts"] as Int) * 1000L, timeZone)
                    )
                } - ${
                    timeFormatter.print(
                        DateTime((timeSlot["end_ts"] as Int) * 1000L, timeZone)
                    )
                }"
            }.getOrNull()

        } ?: emptyList()
        // Rooms without a String _id are skipped. A missing title or description becomes empty and
        // a missing capacity becomes 0.
        val possibleLocations = (responseMap["availableRooms"] as? List<*>)
            ?.mapNotNull {
                val `location` = it as Map<*, *>
                val id = location["_id"] as? String ?: return@mapNotNull null
                MeetingLocation(
                    id,
                    location["title"] as? String ?: "",
                    location["description"] as? String ?: "",
                    selectedLocationId == id,
                    location["capacity"] as? Int ?: 0
                )
            } ?: emptyList()

        // Clears a selection the server no longer offers, so a stale id is not sent later.
        if (possibleLocations.none { it.id == selectedLocationId }) {
            selectedLocationId = null
        }
        // An explicit noLocations flag wins; without one, an empty slot list counts. Either is
        // combined with no rooms, so a missing flag with no slots and no rooms gives true, while a
        // true flag with one room gives false.
        val isNoLocations =
            (responseMap["noLocations"] as? Boolean
                ?: possibleTimeSlots.isEmpty())
                    && possibleLocations.isEmpty()

        // The positional copy replaces the leading fields with rooms, slots and the flag, and
        // every other field keeps its value.
        _locations.update { value ->
            value.copy(
                possibleLocations.toMutableList(),
                possibleTimeSlots.toMutableList(),
                isNoLocations
            )
        }
    }

    companion object {
        /**
         * The id comes from _id, then id, then an empty string. The name joins fname and lname
         * from the item or from its "doc" HashMap, so {"fname":"A"} gives "A " with a trailing
         * space.
         */
        fun parseRecipient(item: Map<*, *>): Recipient =
            Recipient(
                ((item["_id"] ?: item["id"]) ?: "").toString(),
                when {
                    item.containsKey("fname") -> "${(item["fname"] ?: "")} ${
                        (item["lname"] ?: "")
                    }"
                    item.containsKey("doc") -> "${(item["doc"] as? HashMap<*, *>)?.get("fname") as String? ?: ""} ${
                        (item["doc"] as? HashMap<*, *>)?.get("lname") as String? ?: ""
                    }"
                    else -> ""
                },
                (item["fp_type"] ?: "").toString(),
                (item["email"] ?: "").toString()
            )
    }
}
