/*
 * Keeps the event-login screen's state on top of the activation page view model. A writable login
 * state is combined with the inherited page state into one pair flow for the screen, which starts
 * from default instances of both. The typed email and password are held separately as compose
 * state.
 */
package com.prirero.android.activation.eventlogin.presentation

import androidx.lifecycle.LifecycleOwner
import app.activation2.ActivationEventLoginUiState
import app.activation2.EventLoginView
import app.branding.ComposeStateFactory
import app.services.AppContainer
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The lifecycle-owner supplier is passed straight to the parent view model and is not called here.
 */
class ActivationEventLoginStateProvider(
    events: () -> LifecycleOwner
) : ActivationPageViewModel(events), EventLoginView {
    /**
     * Each new value here is re-emitted in screenState, paired with the latest page state.
     */
    val state = MutableStateFlow(ActivationEventLoginUiState())

    // Login state paired with the page state, shared in the app scope while collected
    val screenState: StateFlow<Pair<ActivationEventLoginUiState, ActivationPageState>> =
        combine(state, pageState) { loginState, pageState -> Pair(loginState, pageState) }.stateIn(
            AppContainer.scope, SharingStarted.WhileSubscribed(),
            Pair(ActivationEventLoginUiState(), ActivationPageState())
        )
    /**
     * Both fields start empty and are not part of screenState, so typing into them does not emit a
     * new pair.
     */
    val email = ComposeStateFactory.mutableState("")
    val password = ComposeStateFactory.mutableState("")
}
