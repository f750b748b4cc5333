/*
 * Holds the offline session-details screen state in Compose state. It starts empty, is filled once
 * from the saved arguments, and afterwards only its internet-unavailable flag follows the
 * connection state provider. Both writers assign state.value, so the screen recomposes on each
 * change.
 */
package com.prirero.android.offline.sessiondetails

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.offline.ConnectionStateProvider
import app.network.interceptor.Online
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import sessiondetails.SessionDetailsState
import sessiondetails.TagItem

class SessionDetailsViewModel(
    connectionStateProvider: ConnectionStateProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Placeholder with every detail null and connectivity assumed available; it stays this way if
     * no arguments were saved.
     */
    val state = mutableStateOf(
        SessionDetailsState(null, null, null, null, null, null, null, null, null, false)
    )

    init {
        // Copies rather than replaces, so connection updates keep the session details. Collection
        // ends when viewModelScope is cleared.
        connectionStateProvider.connectionState
            .onEach { connection ->
                state.value = state.value.copy(
                    isInternetUnavailable = connection != Online
                )
            }.launchIn(viewModelScope)

        // The arguments overwrite the whole state, so the flag is read from the provider's current
        // value here; otherwise an update already collected above would be reset.
        savedStateHandle.get<SessionDetails>("ARGS_SESSION_DETAILS")?.also { details ->
            val isInternetUnavailable = connectionStateProvider.connectionState.value != Online
            state.value = SessionDetailsState(
                id = details.id,
                title = details.title,
                date = details.date,
                hours = details.hours,
                location = details.location,
                isUserRegistered = details.isUserRegistered,
                description = details.description,
                speakers = details.speakers,
                tags = details.tags.map {
                    // Null tag labels and colours become empty strings.
                    TagItem(
                        label = it.label.orEmpty(),
                        fontColor = it.fontColor.orEmpty(),
                        backgroundColor = it.backgroundColor.orEmpty()
                    )
                },
                isInternetUnavailable = isInternetUnavailable
            )
        }
    }
}
