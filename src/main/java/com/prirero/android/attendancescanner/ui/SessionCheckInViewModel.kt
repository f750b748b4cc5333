/*
 * Drives a session check-in screen with three tabs (dashboard, search and QR scanner) and keeps
 * all of its UI state in one MutableStateFlow, which is exposed read-only as screenState. At
 * construction it builds a starting state from the cached check-in settings. In init it starts a
 * periodic sync and merges the participant list with the session details to fill the dashboard
 * lists and counts, while a debounced search flow writes the search results. Scans and manual
 * check-ins share the same path: find the participant, validate locally, call the repository's
 * check-in, and map any server error code to a ScannerError. Every outcome is shown through an
 * in-app notification sent over the local broadcast manager, and that notification can reopen the
 * participant bottom sheet through onPaxClicked.
 */
package com.prirero.android.attendancescanner.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import broadcast.BroadcastManager
import colors.ScannerColor
import com.fasterxml.jackson.module.kotlin.readValue
import com.prirero.android.attendancescanner.SessionCheckInRepository
import com.prirero.android.attendancescanner.api.model.SessionCheckInErrorResponse
import com.prirero.android.attendancescanner.api.participants.SearchMatchingMode
import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.attendancescanner.db.participantName
import com.prirero.android.attendancescanner.metadata.MetadataManager
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.attendancescanner.metadata.MetadataSource
import com.prirero.android.attendancescanner.model.SessionCheckInDetails
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.notification.inapp.InAppAction
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.utils.JsonMapperProvider
import com.prirero.android.utils.LifecycleAwareTicker
import app.config3.ConfigurationManager
import app.config3.RemoteConfig
import app.services.AppContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import text.StringTable
import timber.log.Timber
import translation.TranslationHelper
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class SessionCheckInViewModel(
    val repository: PrireRoRepository,
    val sessionCheckInRepository: SessionCheckInRepository,
    val localBroadcastManager: BroadcastManager,
    val trHelper: TranslationHelper = AppContainer.userSessionServiceProvider(),
    val configurationManager: ConfigurationManager = AppContainer.configurationManagerProvider(),
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The navigation document comes from saved state; when it is absent the session id falls back
     * to an empty string and the title to an empty string.
     */
    private val navDoc = savedStateHandle.get<NavDoc>("nav_doc")
    private val sessionId = navDoc?.id ?: ""
    private val metadataManager = MetadataManager(AppContainer.userSessionServiceProvider())

    // Periodically re-syncs participants and session details
    private val lifecycleAwareTicker =
        LifecycleAwareTicker(
            interval = 5.minutes.inWholeMilliseconds,
            scope = viewModelScope,
            action = { sessionCheckInRepository.syncParticipants(true); sessionCheckInRepository.syncSessionDetails(sessionId) }
        )

    /**
     * Holds the running scan coroutine so that a new scan cancels any earlier one that is still
     * running.
     */
    private var scanJob: Job? = null

    /**
     * Holds the raw query text. onSearchTextChanged writes it, and searchTextFlow reads it after a
     * debounce.
     */
    private val searchText = MutableStateFlow("")

    /**
     * This cold flow is collected only by the launchIn call in init, so it runs after
     * initialStateFlow exists. It emits nothing useful and exists for its side effect of writing
     * search results. The combine step reruns the search when the text or the session details
     * change. mapLatest cancels a search that is still running when newer input arrives, so older
     * results cannot overwrite newer ones.
     */
    private val searchTextFlow: Flow<Unit> =
        searchText.debounce(500)
            .combine(sessionCheckInRepository.getSessionCheckInDetailsFlow(sessionId)) { text, details -> text to details }
            .mapLatest { (searchText, details) ->
                val searchResults = sessionCheckInRepository.searchParticipants(searchText, SearchMatchingMode.Contains)
                // This step clears the loading flag that onSearchTextChanged set. The results use
                // the metadataToDisplay fields, so an empty setting gives an empty list, as
                // getParticipantsListFor shows.
                initialStateFlow.update {
                    it.copy(
                        searchTabState = it.searchTabState?.copy(
                            isLoading = false,
                            serpScreenResults = getParticipantsListFor(
                                sessionCheckInRepository.getSessionCheckInSettings()?.metadataToDisplay ?: emptyList(),
                                searchResults,
                                details
                            )
                        )
                    )
                }
            }
    /**
     * This is the single source of screen state; each handler changes it through update so that
     * concurrent writers from IO and main coroutines do not lose each other's changes. The
     * starting value has isLoading set to true and empty participants. It includes only the pax
     * list tabs that the settings turn on. When the settings are null, both tabs are left out and
     * the label lists are empty.
     */
    private val initialStateFlow =
        MutableStateFlow(
            SessionCheckInUiState(
                isLoading = true,
                title = navDoc?.title ?: "",
                tabs = sessionCheckInRepository.getTabs(),
                participants = emptyList(),
                dashboardTabState = DashboardTabState(
                    paxListTabs =
                    listOf(
                        if (sessionCheckInRepository.getSessionCheckInSettings()?.checkedInAttendees == true) {
                            // The labels are filled now, while the rows stay empty until init's
                            // combine supplies participants.
                            PaxListTab.CheckedIn(
                                getLabelsFor(
                                    sessionCheckInRepository.getSessionCheckInSettings()?.metadataToDisplayCheckedInAttendees ?: emptyList()
                                ),
                                emptyList()
                            )
                        } else {
                            null
                        },
                        if (sessionCheckInRepository.getSessionCheckInSettings()?.nonCheckedInAttendees == true) {
                            PaxListTab.NotCheckedIn(
                                getLabelsFor(
                                    sessionCheckInRepository.getSessionCheckInSettings()?.metadataToDisplayNonCheckedInAttendees ?: emptyList()
                                ),
                                emptyList()
                            )
                        } else {
                            null
                        }
                    ).filterNotNull()
                ),
                searchTabState = SearchTabState(
                    false,
                    getLabelsFor(sessionCheckInRepository.getSessionCheckInSettings()?.metadataToSearchBy ?: emptyList()),
                    getLabelsFor(sessionCheckInRepository.getSessionCheckInSettings()?.metadataToDisplay ?: emptyList()),
                    getParticipantsListFor(
                        sessionCheckInRepository.getSessionCheckInSettings()?.metadataToDisplay ?: emptyList(),
                        emptyList(),
                        sessionCheckInRepository.getSessionCheckInDetails(sessionId)
                    )
                ),
                qrScannerTabState = QRScannerTabState(canScan = true, isProcessing = false, frameColor = ScannerColor.Neutral)
            )
        )

    /**
     * The UI observes this read-only view; all writes go through initialStateFlow.
     */
    val screenState = initialStateFlow.asStateFlow()

    /**
     * Starts the periodic sync and both collectors. All of them run in viewModelScope, so they
     * stop when the ViewModel is cleared.
     */
    init {
        lifecycleAwareTicker.start()
        // This recomputes the dashboard each time the participant list or the session details
        // emit. flowOn(Dispatchers.IO) moves the combine transform, including this state update,
        // off the main thread.
        combine(
            sessionCheckInRepository.getParticipants(repository.activeEvent.appEIDPID),
            sessionCheckInRepository.getSessionCheckInDetailsFlow(sessionId)
        ) { participants, details ->
            initialStateFlow.update { state ->
                val expectedUsers = details?.expectedUsers.orEmpty().toSet()
                val checkedInPids = details?.checkedInPids.orEmpty().toSet()
                // This is a set difference. For example, expected {a, b, c} minus checked-in {a}
                // gives {b, c}. Walked-in pids are not subtracted here.
                val notCheckedInPids = expectedUsers - checkedInPids
                val settings = sessionCheckInRepository.getSessionCheckInSettings()
                // When the settings are null the state is returned unchanged, so isLoading stays
                // true.
                if (settings != null) {
                    // isLoading turns false only once the details have arrived. The title prefers
                    // the session name from the details and keeps the nav title otherwise.
                    state.copy(
                        isLoading = details == null,
                        title = details?.sessionName ?: state.title,
                        participants = participants,
                        dashboardTabState = if (details != null) {
                            // These copy arguments are positional, so they must follow the order
                            // of DashboardTabState's constructor: capacity, then the expected,
                            // checked-in and walked-in counts, then the tabs.
                            state.dashboardTabState?.copy(
                                details.capacity,
                                details.expectedUsers?.size,
                                details.checkedInPids?.size,
                                details.walkedInPids?.size,
                                listOfNotNull(
                                    if (settings.checkedInAttendees) {
                                        // The checked-in list is built by filtering the full
                                        // participant list with the checked-in pid set, and it
                                        // uses its own metadata fields.
                                        PaxListTab.CheckedIn(
                                            getLabelsFor(settings.metadataToDisplayCheckedInAttendees),
                                            getParticipantsListFor(
                                                settings.metadataToDisplayCheckedInAttendees,
                                                participants.filter { checkedInPids.contains(it.paxId) },
                                                details
                                            )
                                        )
                                    } else {
                                        null
                                    },
                                    if (settings.nonCheckedInAttendees) {
                                        // The not-checked-in list uses the difference set computed
                                        // above, so it holds only expected users.
                                        PaxListTab.NotCheckedIn(
                                            getLabelsFor(settings.metadataToDisplayNonCheckedInAttendees),
                                            getParticipantsListFor(
                                                settings.metadataToDisplayNonCheckedInAttendees,
                                                participants.filter { notCheckedInPids.contains(it.paxId) },
                                                details
                                            )
                                        )
                                    } else {
                                        null
                                    }
                                )
                            )
                        } else {
                            // When no details have arrived yet, the earlier dashboard, with its
                            // counts and tabs, is kept.
                            state.dashboardTabState
                        }
                    )
                } else {
                    state
                }
            }
        }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
        // Search results start to flow only from here. The first emission waits for the 500 ms
        // debounce and for the details flow to emit.
        searchTextFlow.launchIn(viewModelScope)
    }

    /**
     * Detaches the ticker from the process lifecycle and cancels its job, so that no participant
     * or session sync runs after the ViewModel is gone.
     */
    override fun onCleared() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleAwareTicker)
        lifecycleAwareTicker.job?.cancel()
        lifecycleAwareTicker.job = null
        super.onCleared()
    }

    /**
     * Scan path: lock the scanner, parse the code, find the participant, validate locally, and
     * then call the check-in API only when validation passes. Every path ends in
     * resetScannerState, so the scanner unlocks after 3 seconds whatever the outcome.
     */
    fun onQRScanned(code: String) {
        val scannerTabState = initialStateFlow.value.qrScannerTabState
        // Scans that arrive while canScan is false are dropped, which covers both the processing
        // time and the 3 second pause. A null scanner state does not block scanning.
        if (scannerTabState != null && !scannerTabState.canScan) {
            return
        }
        scanJob?.cancel()
        scanJob = viewModelScope.launch {
            initialStateFlow.update {
                it.copy(
                    qrScannerTabState = it.qrScannerTabState?.copy(
                        canScan = false,
                        isProcessing = true,
                        frameColor = ScannerColor.Neutral
                    )
                )
            }

            // Only the pid is used here. An unparsable code gives an empty pid, and
            // fetchParticipant then falls back to matching the raw code as an external QR value.
            val (pid, _) = parsePIDAndPrivateKey(code)
            val p = fetchParticipant(pid, code)

            // A non-null error stops the flow before any network call; showScannerError turns the
            // frame red and broadcasts the message.
            val validationError = validateParticipant(p)
            if (validationError != null) {
                showScannerError(validationError, p)
            } else {
                // The scan path never asks for a walk-in. This is false even when validation
                // returned no error.
                val checkInResponse =
                    sessionCheckInRepository.checkParticipantIn(
                        p,
                        sessionId,
                        false,
                        BottomSheetOpenSource.Scan
                    )

                if (checkInResponse is NetworkResult.Success) {
                    initialStateFlow.update {
                        it.copy(
                            qrScannerTabState = it.qrScannerTabState?.copy(
                                canScan = false,
                                isProcessing = false,
                                frameColor = ScannerColor.Success
                            )
                        )
                    }
                    // A null error makes sendBroadcast use the checked-in message.
                    sendBroadcast(null, p)
                }

                if (checkInResponse is NetworkResult.Error) {
                    val error = checkInResponse.exception
                    Timber.d("Scanner error! ${error} ${checkInResponse.httpCode}")
                    // The exception message is parsed as a JSON SessionCheckInErrorResponse. If
                    // the message is missing or is not valid JSON, errorCode becomes null and the
                    // mapping falls to Default.
                    val errorCode = kotlin.runCatching {
                        JsonMapperProvider.getObjectMapper().readValue<SessionCheckInErrorResponse>(error.message ?: "")
                    }.getOrNull()?.errorCode
                    showScannerError(
                        when (errorCode) {
                            2113 -> ScannerError.AlreadyCheckedIn
                            2114 -> ScannerError.CapacityReached
                            2115 -> ScannerError.NotRegistered
                            2116 -> ScannerError.NotTargeted
                            else -> ScannerError.Default
                        },
                        p
                    )
                }
            }
            // This runs after both the success and the error branch. It suspends inside scanJob,
            // so cancelling that job also skips the unlock.
            resetScannerState()
        }
    }

    // Lets the scanner accept a new code after a short pause
    private suspend fun resetScannerState() {
        // The success or error frame stays visible for these 3 seconds before it returns to
        // neutral.
        delay(3.seconds)
        initialStateFlow.update {
            it.copy(
                qrScannerTabState = it.qrScannerTabState?.copy(
                    canScan = true,
                    isProcessing = false,
                    frameColor = ScannerColor.Neutral
                )
            )
        }
    }

    /**
     * The search state changes at once to loading with no results. searchTextFlow fills it again
     * once the 500 ms debounce has passed.
     */
    fun onSearchTextChanged(text: String) {
        viewModelScope.launch {
            searchText.value = text
            initialStateFlow.update {
                it.copy(
                    searchTabState = it.searchTabState?.copy(
                        isLoading = true,
                        serpScreenResults = null
                    )
                )
            }
        }
    }

    /**
     * Opens the verification bottom sheet for a participant that is already in the loaded list,
     * using the metadataVerificationScreen fields. If the id is not in the list, or no row can be
     * built (no active event or empty metadata), nothing happens. The source records whether the
     * sheet was opened from a lookup or from a scan, and onCheckInParticipant later passes it on.
     */
    fun onPaxClicked(
        id: String,
        source: BottomSheetOpenSource = BottomSheetOpenSource.Lookup
    ) {
        val sessionCheckInDetails = sessionCheckInRepository.getSessionCheckInDetails(sessionId)
        val participant = screenState.value.participants.find { it.paxId == id }
        participant?.let {
            val result = getParticipantsListFor(
                sessionCheckInRepository.getSessionCheckInSettings()?.metadataVerificationScreen ?: emptyList(), listOf(participant), sessionCheckInDetails
            ).firstOrNull()
            result?.let {
                initialStateFlow.update { state ->
                    val (buttonType, deniedReason) = getButtonTypeOrDeniedReason(participant)
                    state.copy(
                        events = state.events.toMutableList().apply {
                            // ShowBottomSheet is queued as a one-off event. It stays in the list
                            // until the UI calls onEventConsumed with its id.
                            add(
                                SessionCheckInEvent.ShowBottomSheet()
                            )
                        },
                        bottomSheetState = BottomSheetState(it, buttonType, deniedReason, source = source)
                    )
                }
            }
        }
    }

    /**
     * Removes only the event with this id. Any other pending events stay queued.
     */
    fun onEventConsumed(id: String) {
        initialStateFlow.update {
            it.copy(events = it.events.filter { event -> event.id != id })
        }
    }

    /**
     * This is the check-in started from the bottom sheet button. It does not revalidate locally.
     * WalkIn sets the walk-in flag on the API call. Unlike the scan path, errors here only produce
     * a notification and do not change the scanner frame.
     */
    fun onCheckInParticipant(
        pid: String,
        buttonType: CheckInButtonType
    ) {
        viewModelScope.launch {
            // The same fallback string is passed both as the code for the external-QR lookup and
            // as the text parsed when the error has no message.
            val fallback = StringTable.get(694)

            // isProcessing is set before the network call and cleared at the end on both success
            // and error.
            initialStateFlow.update {
                it.copy(
                    bottomSheetState = it.bottomSheetState?.copy(isProcessing = true)
                )
            }

            val p = fetchParticipant(pid, fallback)
            val checkInResponse =
                sessionCheckInRepository.checkParticipantIn(
                    p,
                    sessionId,
                    buttonType == CheckInButtonType.WalkIn,
                    initialStateFlow.value.bottomSheetState?.source ?: BottomSheetOpenSource.Lookup
                )

            if (checkInResponse is NetworkResult.Success) {
                sendBroadcast(null, p)
            }

            if (checkInResponse is NetworkResult.Error) {
                val error = checkInResponse.exception
                Timber.d("Scanner error! ${error} ${checkInResponse.httpCode}")
                // The error is parsed the same way as in the scan path, and a parse failure maps
                // to Default.
                val errorCode = kotlin.runCatching {
                    JsonMapperProvider.getObjectMapper().readValue<SessionCheckInErrorResponse>(error.message ?: fallback)
                }.getOrNull()?.errorCode
                sendBroadcast(
                    when (errorCode) {
                        2113 -> ScannerError.AlreadyCheckedIn
                        2114 -> ScannerError.CapacityReached
                        2115 -> ScannerError.NotRegistered
                        2116 -> ScannerError.NotTargeted
                        else -> ScannerError.Default
                    },
                    p
                )
            }
            initialStateFlow.update {
                it.copy(
                    bottomSheetState = it.bottomSheetState?.copy(isProcessing = false)
                )
            }
        }
    }

    /**
     * Builds one in-app notification intent. A null scannerError means success, which gives the
     * checked-in message and the success color; any other value picks a translated error message
     * and the error color.
     */
    private fun sendBroadcast(
        scannerError: ScannerError?,
        eventParticipant: EventParticipant?
    ) {
        val message = if (scannerError != null) {
            when (scannerError) {
                ScannerError.NotRegistered -> trHelper.translate("attendance_nav.error.not_registered_error")
                ScannerError.AlreadyCheckedIn -> trHelper.translate("attendance_nav.error.already_checked_in")
                ScannerError.CapacityReached -> trHelper.translate("attendance_nav.error.capacity_reached")
                ScannerError.InvalidCode -> trHelper.translate("attendance_nav.error.invalid_qr_code")
                ScannerError.Default -> trHelper.translate("attendance_nav.error.generic_error")
                ScannerError.NotTargeted -> trHelper.translate("attendance_nav.error.not_targeted_error")
                ScannerError.NotRegisteredButCanWalkIn -> {
                    trHelper.translate("attendance_nav.error.declined")
                }
            }
        } else {
            // The translated template has its {0} placeholder replaced with the participant's
            // name, or with an empty string when there is no participant.
            trHelper.translate("attendance_nav.action_checked_in")
        }.replace("{0}", eventParticipant?.participantName() ?: "")

        // An action button label appears only when a walk-in is possible for an unregistered
        // participant.
        val buttonText = if (scannerError == ScannerError.NotRegisteredButCanWalkIn) {
            trHelper.translate("attendance_nav.register")
        } else {
            null
        }

        // The intent action and the extra keys form the contract with the in-app notification
        // receiver, so they must match what that receiver reads.
        localBroadcastManager.send(
            Intent("com.prirero.android.services.IN_APP_NOTIFICATION_ACTION").apply {
                putExtras(
                    bundleOf(
                        "data" to InAppNotificationContent(
                            message,
                            "",
                            buttonText
                        ),
                        "notification_style" to InAppNotificationStyle(
                            null,
                            "",
                            "#FFFFFF",
                            if (scannerError == null) {
                                "#1F9449"
                            } else {
                                "#FF3E33"
                            },
                            "#18191A",
                            "#FFFFFF"
                        ),
                        "notification_action" to InAppAction {
                            // Tapping the notification reopens the bottom sheet with the Scan
                            // source. With a null participant the id is empty, so onPaxClicked
                            // finds no match and does nothing.
                            onPaxClicked(id = eventParticipant?.paxId ?: "", source = BottomSheetOpenSource.Scan)
                        },
                        "notification_duration" to 5
                    )
                )
            }
        )
    }

    /**
     * The scanner stays locked, because canScan remains false, until resetScannerState runs from
     * onQRScanned.
     */
    private fun showScannerError(
        scannerError: ScannerError?,
        eventParticipant: EventParticipant?
    ) {
        initialStateFlow.update {
            it.copy(
                qrScannerTabState = it.qrScannerTabState?.copy(
                    canScan = false,
                    isProcessing = false,
                    frameColor = ScannerColor.Error
                )
            )
        }
        sendBroadcast(scannerError, eventParticipant)
    }

    /**
     * Builds one display row per participant, or an empty list when there is no active event or no
     * metadata fields. The status checks run in priority order: checked in, walked in, not
     * registered under access control, not targeted when targeting is on, and otherwise not
     * checked in. For example, a pid that is in both checkedInPids and walkedInPids shows as
     * CheckedIn.
     */
    private fun getParticipantsListFor(
        metadata: List<String>,
        participantDocs: List<EventParticipant>,
        sessionCheckInDetails: SessionCheckInDetails?
    ): List<ListPerson> {
        if (!repository.hasActiveEvent() || metadata.isEmpty()) {
            return emptyList()
        }
        // Sorted by the first metadata field, case-insensitively
        return participantDocs.sortedBy { (it.doc[metadata.first()] as? String)?.lowercase() ?: "" }.map { participant ->
            ListPerson(
                pid = participant.paxId,
                displayData = metadataManager.buildMetaDataWithValue(
                    metadata,
                    participant.doc,
                    repository.activeEvent.metadata,
                    MetadataSource.Person.value
                ),
                checkInStatus = if (sessionCheckInDetails?.checkedInPids?.contains(participant.paxId) == true) {
                    CheckInStatus.CheckedIn
                } else if (sessionCheckInDetails?.walkedInPids?.contains(participant.paxId) == true) {
                    CheckInStatus.WalkIn
                } else if (!sessionCheckInDetails?.registeredPids.orEmpty().contains(participant.paxId) == true && sessionCheckInDetails?.accessControl == true) {
                    CheckInStatus.NotRegistered
                } else if (sessionCheckInDetails?.targetedPids.orEmpty().contains(participant.paxId).not() == true) {
                    if (sessionCheckInDetails?.hasTargeting == true) {
                        CheckInStatus.NotTargeted
                    } else {
                        CheckInStatus.NotCheckedIn
                    }
                } else {
                    CheckInStatus.NotCheckedIn
                }
            )
        }
    }

    /**
     * Returns the label metadata for the given person fields, or an empty list when there is no
     * active event.
     */
    private fun getLabelsFor(metadata: List<String>): List<MetadataParam> {
        return if (!repository.hasActiveEvent()) {
            listOf()
        } else {
            metadataManager.buildMetaDataLabelForPerson(metadata, repository.activeEvent.metadata)
        }
    }

    /**
     * First looks up by the parsed pid, then by the raw code as an external QR value, and searches
     * only the participants already loaded into the state. The result is null when neither
     * matches.
     */
    private fun fetchParticipant(
        pid: String,
        code: String
    ) = sessionCheckInRepository.findParticipantById(pid, screenState.value.participants)
        ?: sessionCheckInRepository.findParticipantByExternalQrValue(code, screenState.value.participants)

    /**
     * Returns the first reason that blocks a check-in, or null when local checks pass. Without
     * cached session details the result is InvalidCode.
     */
    private fun validateParticipant(p: EventParticipant?): ScannerError? {
        // Local validation can be switched off remotely per platform; it is on by default
        if ((configurationManager as RemoteConfig).featureFlags["checkin-local-validation"].let {
                val data = (it as? Map<*, *>)?.get("enabled")
                val platform = (data as? Map<*, *>)?.get("android")
                (platform as? Boolean) ?: true
            }.not()
        ) {
            return null
        }
        val sessionCheckInDetails = sessionCheckInRepository.getSessionCheckInDetails(sessionId)
        return if (sessionCheckInDetails != null) {
            val participantId = p?.paxId ?: ""
            val sessionCapacity = sessionCheckInDetails.capacity
            // Only checked-in pids count toward capacity, not walk-ins. For example, capacity 50
            // with 50 checked-in pids gives CapacityReached even when walk-ins are present.
            val checkedInCount = sessionCheckInDetails.checkedInPids.orEmpty().size
            val checkedIn = sessionCheckInDetails.checkedInPids.orEmpty().contains(participantId) ||
                sessionCheckInDetails.walkedInPids.orEmpty().contains(participantId)
            // Whether walk-ins are allowed depends on the session's fpExtId.
            val allowWalkIns = sessionCheckInRepository.allowWalkins(sessionCheckInDetails.fpExtId)
            val isRegistered = sessionCheckInDetails.registeredPids.orEmpty().contains(participantId)
            val isTargeted = sessionCheckInDetails.targetedPids.orEmpty().contains(participantId)
            val accessControl = sessionCheckInDetails.accessControl

            // Order matters: a missing participant beats already checked in, which beats capacity.
            // The registration checks apply only with access control, and the targeting check only
            // without it.
            when {
                p == null -> ScannerError.InvalidCode
                checkedIn -> ScannerError.AlreadyCheckedIn
                sessionCapacity != null && sessionCapacity <= checkedInCount -> ScannerError.CapacityReached
                accessControl && allowWalkIns.not() && !isRegistered -> ScannerError.NotRegistered
                accessControl && allowWalkIns && !isRegistered -> ScannerError.NotRegisteredButCanWalkIn
                accessControl.not() && sessionCheckInDetails.hasTargeting && isTargeted.not() -> ScannerError.NotTargeted
                else -> null
            }
        } else {
            ScannerError.InvalidCode
        }
    }

    /**
     * Converts the validation result into what the bottom sheet shows. A null result gives a
     * normal check-in button. NotRegisteredButCanWalkIn gives a walk-in button. Capacity,
     * registration and targeting failures give a denial reason. InvalidCode, AlreadyCheckedIn and
     * Default give neither a button nor a reason.
     */
    private fun getButtonTypeOrDeniedReason(p: EventParticipant?): Pair<CheckInButtonType?, DeniedReason?> {
        return when (validateParticipant(p)) {
            null -> CheckInButtonType.CheckIn to null
            ScannerError.CapacityReached -> null to DeniedReason.CapacityReached
            ScannerError.InvalidCode -> null to null
            ScannerError.AlreadyCheckedIn -> null to null
            ScannerError.NotRegistered -> null to DeniedReason.NotRegistered
            ScannerError.Default -> null to null
            ScannerError.NotTargeted -> null to DeniedReason.NotTargeted
            ScannerError.NotRegisteredButCanWalkIn -> CheckInButtonType.WalkIn to null
        }
    }

    // Codes look like [DB]<pid>-<key>; the pid itself may contain dashes
    private fun parsePIDAndPrivateKey(code: String): PidAndPrivateKey {
        // For example, "DBab-12-k9" loses its prefix to become "ab-12-k9" and splits into [ab, 12,
        // k9]. That gives the pid "ab-12" and the key "k9".
        val qrCodeComponents = code
            .removePrefix("DB")
            .split("-")

        return if (qrCodeComponents.size >= 2) {
            PidAndPrivateKey(
                pid = qrCodeComponents.dropLast(1).joinToString("-"),
                privateKey = qrCodeComponents.lastOrNull() ?: ""
            )
        } else {
            // A code with no dash splits into a single part and gives two empty strings.
            PidAndPrivateKey("", "")
        }
    }

    /**
     * Builds the ViewModel with its repositories and broadcaster taken from AppContainer and the
     * SavedStateHandle supplied by the framework. The translation helper and the configuration
     * manager come from the constructor defaults. The final cast is unchecked, so this factory
     * only works for SessionCheckInViewModel.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
        ): T {
            val repository: PrireRoRepository = AppContainer.domainManagerProvider()
            val localBroadcaster: BroadcastManager = AppContainer.localBroadcaster
            val sessionCheckInRepository: SessionCheckInRepository = AppContainer.sessionCheckInRepository

            return SessionCheckInViewModel(
                repository,
                sessionCheckInRepository,
                localBroadcaster,
                savedStateHandle = handle
            ) as T
        }
    }

    /**
     * Holds the two parts that parsePIDAndPrivateKey splits out of a scanned code.
     */
    data class PidAndPrivateKey(val pid: String, val privateKey: String)
}
