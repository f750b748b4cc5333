package com.prirero.android.activation.activationlistpage.presentation

import androidx.lifecycle.LifecycleOwner

import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageStateProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import activationlist.ActivationListPageContract
import activationlist.ActivationListPageUiState

import app.services.AppContainer

/**
 * Serves the list state paired with the shared activation page state. The pair is shared in the
 * application scope only while collected, so it stops with the view, and holds default states
 * until both sources emit.
 */
class ActivationListPageStateProvider(lifecycleOwnerProvider: () -> LifecycleOwner)
    : ActivationPageStateProvider(lifecycleOwnerProvider), ActivationListPageContract {
    val mutableState = MutableStateFlow(ActivationListPageUiState())

    // Pairs the list state with the shared activation page state
    val screenState = mutableState.combine(pageState) { listPageState, pageState ->
        listPageState to pageState
    }.stateIn(
        scope = AppContainer.scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ActivationListPageUiState() to ActivationPageState(),
    )
}
