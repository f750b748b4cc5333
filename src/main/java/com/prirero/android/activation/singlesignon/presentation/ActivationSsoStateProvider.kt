package com.prirero.android.activation.singlesignon.presentation

import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import app.services.AppContainer
import app.activation.sso.ActivationSsoUiState
import app.activation.sso.ActivationSsoView

class ActivationSsoStateProvider(action: () -> LifecycleOwner) : ActivationPageViewModel(action), ActivationSsoView {

    val mutableState = MutableStateFlow(ActivationSsoUiState())
    /**
     * Shared in the app-wide scope only while collected, so collection stops with the fragment and
     * starts again on the next collector. Readers see the default pair until combine first emits.
     */
    val screenState: StateFlow<Pair<ActivationSsoUiState, ActivationPageState>> = combine(mutableState, pageState) { sso, base ->
        Pair(sso, base)
    }
            .stateIn(
                    scope = AppContainer.scope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = Pair(ActivationSsoUiState(), ActivationPageState())
            )
}
