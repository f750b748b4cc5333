package com.prirero.android.activation.landingpage.presentation

import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import app.activation.compose.ActivationPageView
import androidx.lifecycle.LifecycleOwner
import app.activation.compose.LandingPageState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.services.AppContainer

class LandingPageStateProvider(callback: () -> LifecycleOwner) : ActivationPageViewModel(callback), ActivationPageView {
    /**
     * Written by the presenter through update.
     */
    val mutableState = MutableStateFlow(LandingPageState())
    /**
     * Shared in AppContainer.scope only while collected, so collection stops with the fragment and
     * starts again on the next collector; defaults hold until the combined flows first emit.
     */
    val screenState = mutableState
        .combine(pageState) { landingState, activationState ->
            landingState to activationState
        }
        .stateIn(
            scope = AppContainer.scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = LandingPageState() to ActivationPageState()
        )
}
