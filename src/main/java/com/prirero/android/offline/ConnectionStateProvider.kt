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
import offlinemode.ConnectionStatus
import app.network.interceptor.ErrorState
import app.network.interceptor.UiState

/**
 * Provides real-time information about the device's connectivity status and backend verification.
 * Uses ConnectivityManager for network monitoring.
 */
class ConnectionStateProvider(
    private val connectivityManager: ConnectivityManager,
    val repository: PrireRoRepository,
    private val offlineService: ConfigApi,
    private val broadcastManager: BroadcastManager,
    val coroutineScope: CoroutineScope
) {
    /**
     * Starts as ErrorState.INITIAL and is replaced by the first check in init, so readers never
     * see INITIAL after construction.
     */
    private val _connectionState = MutableStateFlow<UiState>(ErrorState.INITIAL)
    val connectionState: StateFlow<UiState> = _connectionState.asStateFlow()

    private val _connectionEventFlow = MutableSharedFlow<Unit>()
    /**
     * Events arriving within 3000 ms of each other collapse into the last one. When online, that
     * one event starts backend verification. In any other state, backendVerificationFlow is
     * notified instead. Eager sharing runs this chain even when nothing collects it.
     */
    val connectionEventFlow: SharedFlow<Unit> = _connectionEventFlow
        .debounce(3000)
        .onEach {

            when (_connectionState.value) {
                ConnectionStatus.Online -> {
                    verifyBackendState()
                }

                else -> {
                    _backendVerificationFlow.emit(Unit)
                }
            }
        }
        .shareIn(coroutineScope, SharingStarted.Eagerly)

    private val _backendVerificationFlow = MutableSharedFlow<Unit>()
    val backendVerificationFlow: SharedFlow<Unit> = _backendVerificationFlow.asSharedFlow()

    /**
     * The state is computed before the callback is registered, so isOnline() has a real answer
     * from the start.
     */
    init {
        updateConnectionState() // Initial state check
        connectivityManager.registerDefaultNetworkCallback(ConnectivityCallback(this))
    }

    fun updateConnectionState() {
        _connectionState.update {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

            // A missing network or missing capabilities means NO_NETWORK. Any network that has
            // capabilities counts as Online, whatever its transport.
            when {
                activeNetwork == null || capabilities == null -> ErrorState.NO_NETWORK
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> ConnectionStatus.Online

                // Any other active network is treated as online as well
                else -> ConnectionStatus.Online
            }
        }
    }

    /**
     * True only for ConnectionStatus.Online. INITIAL and NO_NETWORK both give false.
     */
    fun isOnline(): Boolean {
        return _connectionState.value == ConnectionStatus.Online
    }


    fun verifyBackendState() {
        coroutineScope.launch {
        }
    }
}
