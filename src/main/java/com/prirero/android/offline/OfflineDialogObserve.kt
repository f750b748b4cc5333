package com.prirero.android.offline

import app.network.interceptor.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.services.AppContainer

/** Dismisses the dialog once the connection state leaves [ErrorState.FIRST]; errors are only logged. */
internal fun OfflineDialog.observeOffline(scope: CoroutineScope) =
    AppContainer.offlineManagerProvider().connectionState
        .filter { it != ErrorState.FIRST }
        .onEach { dismissOnState() }
        .catch { logOfflineError(it) }
        .launchIn(scope)
