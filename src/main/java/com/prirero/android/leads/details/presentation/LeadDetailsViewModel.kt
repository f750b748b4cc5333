/*
 * Turns the state of one lead into a single UI state for its details screen. It combines the
 * repository's lead state, its locally stored data, a list of pending navigation events and a
 * loading flag. The repository is started in init with navigation arguments taken from saved
 * state, and stopped in onCleared. Events stay queued until the UI calls onEventConsumed with
 * their id. The Factory builds the ViewModel with only a SavedStateHandle, so every other
 * dependency comes from its AppContainer default.
 */
package com.prirero.android.leads.details.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import app.capture.ProspectHeader
import com.prirero.android.attendancescanner.metadata.MetadataParam
import com.prirero.android.leads.data.LeadDetailsRepository
import app.i18n.NotificationHelper
import app.i18n.TranslationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Instant
import org.joda.time.format.DateTimeFormat
import renvorio.LocalRenvoRio
import app.services.AppContainer
import text.StringTable
import java.util.Locale
import java.util.TimeZone

/**
 * savedStateHandle has no default value, so any caller must supply it, as Factory does; the other
 * three dependencies fall back to AppContainer.
 */
internal class LeadDetailsViewModel(
    private val trHelper: TranslationProvider = AppContainer.userSessionServiceProvider(),
    private val inAppNotificationHelper: NotificationHelper =
        AppContainer.notificationHelperProvider(),
    private val leadDetailsRepository: LeadDetailsRepository = AppContainer.lazyDependency26.value as LeadDetailsRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Init blocks and property initializers run in the order they are declared, so the repository
     * is started before the flows below are built and collected.
     */
    init {
        // The map can be null when the key was never set, and it is passed to start unchanged.
        val navArguments: Map<String, String>? =
            savedStateHandle["UNIVERSAL_CAPTURE_PARAMS"]
        leadDetailsRepository.start(navArguments)
        // Each emitted name shows a success message: the translated template has "{0}" replaced by
        // the name. Collection is tied to viewModelScope, so it ends when the ViewModel is
        // cleared.
        leadDetailsRepository.profileEnrichmentFLow.onEach { name ->
            inAppNotificationHelper.showSuccess(trHelper.translate(StringTable.lookup(7087)).replace("{0}", name))
        }.launchIn(viewModelScope)
    }

    /**
     * One-shot events build up here rather than being emitted once, so a UI that collects again
     * still sees any event it has not yet consumed.
     */
    private val events = MutableStateFlow<List<LeadDetailsEvent>>(emptyList())

    /**
     * This is true only while sendProspectData waits for the repository.
     */
    private val loading = MutableStateFlow(false)

    /**
     * The combined flow emits whenever any of the four sources emits. Because it uses
     * SharingStarted.Eagerly, it begins at construction and exposes the placeholder state below
     * until every source has produced a value.
     */
    private val _screenState = combine(
        leadDetailsRepository.leadDetailsState,
        leadDetailsRepository.localData,
        events,
        loading,
    ) { leadState, localData, events, isLoading ->
        LeadDetailsUiState(
            id = leadState.id,
            loading = isLoading,
            title = leadState.title,
            actionTitle = leadState.actionTitle,
            renvoRio = leadState.renvoRio,
            prospectHeader = getProspectHeader(leadState.header),
            isImageUploadEnabled = leadState.isProspectImagesUploadEnabled,
            isReadOnly = leadState.isReadOnlyMode,
            isDraft = leadState.isEditDraft,
            isScannedByMe = leadState.isScannedByMe,
            bannerInfo = if (!leadState.isEditDraft && leadState.lookups.isNotEmpty()) {
                // A banner appears only for a non-draft lead that has lookups. For example,
                // isEditDraft=false, a non-empty lookups list and isComplete=false give
                // Incomplete, while any draft gives null.
                if (leadState.isComplete) {
                    BannerInfo.Complete
                } else {
                    BannerInfo.Incomplete
                }
            } else {
                null
            },
            formUiState = leadState.webviewNavDoc?.let { FormUiState(navDoc = it) },
            completeProfileTabState = CompleteProfileTabState(
                params = leadState.metadataParams,
                data = localData,
                ocrData = leadState.draftData,
                lookups = leadState.lookups
            ),
            events = events
        )
    }.stateIn(
        viewModelScope, SharingStarted.Eagerly,
        LeadDetailsUiState(
            id = "",
            loading = false,
            title = "",
            actionTitle = "",
            renvoRio = null,
            prospectHeader = null,
            isImageUploadEnabled = false,
            isReadOnly = false,
            isDraft = false,
            isScannedByMe = false,
            bannerInfo = BannerInfo.Complete,
            formUiState = null,
            completeProfileTabState = null,
            events = emptyList()
        ),
    )

    // Keeps the complete profile tab in sync with the latest locally stored data
    val screenState: StateFlow<LeadDetailsUiState> =
        combine(_screenState, leadDetailsRepository.localData) { footer, localData ->
            footer.copy(completeProfileTabState = footer.completeProfileTabState?.copy(data = localData))
        }
            .stateIn(viewModelScope, SharingStarted.Eagerly, _screenState.value)

    /**
     * This key is handed to showError as it is, with no call to trHelper.
     */
    private val SaveLeadErrorKey = "prospects.form.error"

    /**
     * This receives leadState.header as draftData. It returns null when no prospect is being
     * edited.
     */
    private fun getProspectHeader(
        draftData: Map<String, Any?>,
        subHeader: String? = null,
    ): ProspectHeader? {
        if (!leadDetailsRepository.isEditProspect()) return null

        val fname = draftData["fname"] as? String
        val lname = draftData["lname"] as? String
        // The timestamp is read only when it is stored as an Int, which is treated as seconds
        // since the epoch. A Long or any other type gives null.
        val timestamp = (draftData["capture_timestamp"] as? Int)?.toLong()
        val title = draftData["draft_title"] as? String

        // For example, fname "" with lname and timestamp both null gives null. fname "Ana" alone
        // gives a header with an empty last name and an empty captureTime.
        if (fname.isNullOrBlank() && lname.isNullOrBlank() && timestamp == null) {
            return null
        }

        val formatter = DateTimeFormat.mediumDateTime()
            .withLocale(Locale.getDefault()) // To follow user's device settings
            .withZone(DateTimeZone.forTimeZone(TimeZone.getDefault())) // To show the date in user's current timezone

        return ProspectHeader(
            firstName = fname ?: "",
            lastName = lname ?: "",
            draftTitle = title,
            captureTime =
                timestamp?.let(Instant::ofEpochSecond)
                    ?.let { DateTime(it) }
                    ?.let(formatter::print)
                    .let {
                        // This gives the translated label, a space and then the formatted date, or
                        // "" when there is no timestamp.
                        it?.let {
                            trHelper.translate("leads.universal_capture.acquisition_time") +
                                " " + it
                        } ?: ""
                    },
            imageUrl = subHeader ?: ""
        )
    }

    /**
     * The repository is stopped before the base cleanup runs.
     */
    override fun onCleared() {
        leadDetailsRepository.stop()
        super.onCleared()
    }

    fun onShowImage() {
        events.update {
            // With no image, the event list is returned unchanged and nothing is queued.
            val renvoRio = _screenState.value.renvoRio ?: return@update it
            it + LeadDetailsEvent.NavigateToImagePreview(
                prospectId = _screenState.value.id,
                uri = renvoRio.uri,
                isLocal = renvoRio is LocalRenvoRio
            )
        }
    }

    fun onShowLookup(lookupId: String, data: Map<String, String>) {
        // The data is stored before the navigation event is queued, so the state already holds it
        // when the UI handles the event.
        leadDetailsRepository.storeLocalData(data)
        events.update { it + LeadDetailsEvent.NavigateToLookup(lookupId = lookupId) }
    }

    fun sendProspectData(metadataValues: List<Pair<MetadataParam, String>>) {
        viewModelScope.launch {
            loading.value = true
            val result = leadDetailsRepository.sendProspectData(metadataValues)
            // Only failure is reported here; success shows no message.
            if (result.isFailure) {
                inAppNotificationHelper.showError(SaveLeadErrorKey)
            }
            loading.value = false
        }
    }

    /**
     * This removes every queued event whose id matches; an unknown id leaves the list as it is.
     */
    fun onEventConsumed(id: String) {
        events.update { it.filter { it.id != id } }
    }

    class Factory(savedStateRegistryOwner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
        AbstractSavedStateViewModelFactory(savedStateRegistryOwner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            // key and modelClass are ignored, and the unchecked cast returns this ViewModel for
            // any requested class.
            return LeadDetailsViewModel(savedStateHandle = handle) as T
        }
    }
}
