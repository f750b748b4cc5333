/*
 * Tracks whether the device has a usable network and, once connection events settle, either starts
 * a backend check or emits an empty verification result. updateConnectionState writes the current
 * network into connectionState. The init block runs it once and then registers a
 * ConnectivityCallback for this provider. Events pushed into connectionEventSource pass a 3000 ms
 * debounce, and the state at that moment picks the branch: Online launches verifyBackendState in
 * coroutineScope, and any other state emits EmptyState2.EMPTY on backendVerificationFlow.
 */
package com.prirero.android.offline

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import api.ConfigApi
import broadcast.BroadcastManager
import com.prirero.android.domain.PrireRoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network.interceptor.ConnectionEvent
import app.network.interceptor.EmptyState2
import app.network.interceptor.ErrorState
import app.network.interceptor.ModeratorBlock
import app.network.interceptor.Online
import app.network.interceptor.UiState

/**
 * Provides real-time information about the device's connectivity status and backend verification.
 * Uses ConnectivityManager for network monitoring.
 */
class ConnectionStateProvider(
    private val connectivityManager: ConnectivityManager,
    val repository: PrireRoRepository,
    internal val offlineService: ConfigApi,
    internal val broadcastManager: BroadcastManager,
    val coroutineScope: CoroutineScope
) {
    /**
     * Starts as ErrorState.THIRD (initial) and is replaced by the first check in init, so readers
     * never see it after construction. FIRST means the server can't be reached, SECOND no network.
     */
    internal val mutableConnectionState = MutableStateFlow<UiState>(ErrorState.THIRD)
    val connectionState: StateFlow<UiState> = mutableConnectionState.asStateFlow()

    /**
     * Has no replay, so an event emitted while no collector is active is dropped rather than
     * queued.
     */
    internal val connectionEventSource = MutableSharedFlow<ConnectionEvent>()
    /**
     * Debounce keeps only the last event of a burst: events at 0 s, 1 s and 2 s give a single pass
     * at 5 s. SharingStarted.Eagerly starts collecting at construction, so the onEach work runs
     * even with no subscriber.
     */
    val connectionEventFlow: SharedFlow<ConnectionEvent> = connectionEventSource
        .debounce(3000)
        .onEach {

            when (mutableConnectionState.value) {
                Online -> {
                    verifyBackendState()
                }

                else -> {
                    backendVerificationSource.emit(EmptyState2.EMPTY)
                }
            }
        }
        .shareIn(coroutineScope, SharingStarted.Eagerly)

    internal val backendVerificationSource = MutableSharedFlow<ModeratorBlock>()
    val backendVerificationFlow: SharedFlow<ModeratorBlock> = backendVerificationSource.asSharedFlow()

    init {
        // Sets the state from the current network before the callback is registered.
        updateConnectionState() // Initial state check
        connectivityManager.registerDefaultNetworkCallback(ConnectivityCallback(this))
    }

    fun updateConnectionState() {
        // update may rerun its lambda if the value changes concurrently, so the connectivity
        // queries can run more than once per call. Only SECOND or Online come out: a missing
        // network or missing capabilities give SECOND, and everything else gives Online, including
        // a network with none of the four transports.
        mutableConnectionState.update {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

            when {
                activeNetwork == null || capabilities == null -> ErrorState.SECOND
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> Online

                // Any other active network is treated as online as well
                else -> Online
            }
        }
    }

    /**
     * True only for Online; every ErrorState gives false.
     */
    fun isOnline(): Boolean {
        return mutableConnectionState.value == Online
    }


    fun verifyBackendState() {
        // Returns at once, and checkBackendState runs later in coroutineScope, so callers can't
        // assume it has finished, and repeated calls can overlap.
        coroutineScope.launch {
            checkBackendState()
        }
    }
}
