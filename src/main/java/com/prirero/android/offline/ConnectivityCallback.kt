/*
 * Turns platform network callbacks into updates of the provider's shared connection state. Moves
 * between ErrorState.SECOND and Online also launch the provider's recovery or loss handlers in its
 * coroutine scope. None of these callbacks overwrite ErrorState.FIRST; when a network becomes
 * available in that state, a backend check runs instead.
 */
package com.prirero.android.offline

import android.net.ConnectivityManager
import android.net.Network
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.launch
import app.network.interceptor.ErrorState
import app.network.interceptor.Online

class ConnectivityCallback(private val provider: ConnectionStateProvider) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Only a return from ErrorState.SECOND re-registers the active event's settings and
        // launches the available handler. This check must run before the state is overwritten
        // below.
        if (provider.mutableConnectionState.value == ErrorState.SECOND) {
            RenderValues.registerEventSettings(provider.repository.getActiveEvent())
            provider.coroutineScope.launch {
                provider.onAvailable()
            }
        }
        // In ErrorState.FIRST the state is not forced to Online; verifyBackendState is left to
        // decide.
        if (provider.mutableConnectionState.value != ErrorState.FIRST) provider.mutableConnectionState.value = Online
        else provider.verifyBackendState()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // The lost-connection handler runs only when leaving Online.
        if (provider.mutableConnectionState.value == Online) {
            provider.coroutineScope.launch {
                provider.onLost()
            }
        }
        // This runs after the check above, so the lost handler is launched based on the previous
        // value.
        if (provider.mutableConnectionState.value != ErrorState.FIRST) provider.mutableConnectionState.value = ErrorState.SECOND
    }

    override fun onUnavailable() {
        super.onUnavailable()
        if (provider.mutableConnectionState.value != ErrorState.FIRST) provider.mutableConnectionState.value = ErrorState.SECOND
    }
}
