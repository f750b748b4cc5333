package com.prirero.android.activation.universallogin.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.activation.login.ActivationUniversalLoginUiState
import app.activation.login.ActivationUniversalLoginView
import app.services.AppContainer

class ActivationUniversalLoginStateProvider(action: () -> LifecycleOwner) :
        ActivationPageViewModel(action), ActivationUniversalLoginView {

    val mutableState = MutableStateFlow(ActivationUniversalLoginUiState())
    /**
     * Shared in the app-wide scope only while subscribed, so collection stops once the fragment stops collecting.
     */
    val screenState: StateFlow<Pair<ActivationUniversalLoginUiState, ActivationPageState>> = combine(mutableState, pageState) { pin, base ->
        Pair(pin, base)
    }
            .stateIn(
                    scope = AppContainer.scope,
                    started = SharingStarted.WhileSubscribed(),
                    initialValue = Pair(ActivationUniversalLoginUiState(), ActivationPageState())
            )

    /**
     * Only the updated branding state is carried into the new ActivationUniversalLoginUiState. Any other fields
     * take their constructor defaults, which discards earlier values.
     */
    fun showError(errorMessage: String) {
        mutableState.update { state ->
            val brandingState = state.brandingInputState.copy(
                    errorMessage = errorMessage
            )
            ActivationUniversalLoginUiState(brandingState)
        }
    }

    val errorMessageState = mutableStateOf("")

    /** The branding the user typed. */
    val branding = mutableStateOf("")
}
