/*
 * Holds the email-login screen state. stateFlow carries the ActivationEmailUiState, which the
 * setters change through nested copy chains, and screenState pairs it with the inherited pageState
 * so the screen can observe both as one value. The text fields are separate Compose mutable states
 * that none of the setters write. The class extends ActivationPageViewModel and is also the
 * ActivationPageContract handed to EmailLoginPresenter.
 */
package com.prirero.android.activation.emaillogin.main.presentation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import activation.callbacks.ActivationEmailUiState
import activation.callbacks.ActivationPageContract
import app.services.AppContainer
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.InputState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ActivationEmailStateProvider(
    viewLifecycleOwnerProvider: () -> LifecycleOwner
): ActivationPageViewModel(viewLifecycleOwnerProvider), ActivationPageContract {
    /**
     * Every setter below changes this flow with update, which re-runs its lambda if another update
     * lands first. This means concurrent writes to different fields are not lost.
     */
    val stateFlow = MutableStateFlow(ActivationEmailUiState())
    /**
     * Shared in the app-wide scope only while collected. The default pair stays until both source
     * flows have emitted.
     */
    val screenState: StateFlow<Pair<ActivationEmailUiState, ActivationPageState>> =
        combine(stateFlow, pageState) { uiState, pageState -> uiState to pageState }
            .stateIn(AppContainer.scope, SharingStarted.WhileSubscribed(),
                ActivationEmailUiState() to ActivationPageState())

    @JvmField
    val email = mutableStateOf("")
    val password = mutableStateOf("")
    val code = mutableStateOf("")
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")

    fun getEmail() = email.value

    fun setEmail(value: String) = stateFlow.update { it.copy(
        textFormInputState = it.textFormInputState.copy(
            emailInputState = it.textFormInputState.emailInputState.copy(inputDescription = value))
    )}

    fun setPassword(value: String) = stateFlow.update { it.copy(
        textFormInputState = it.textFormInputState.copy(
            emailInputState = it.textFormInputState.emailInputState.copy(inputHint = value))
    )}

    fun setCode(value: String) = stateFlow.update { it.copy(
        textFormInputState = it.textFormInputState.copy(
            emailInputState = it.textFormInputState.emailInputState.copy(inputTitle = value))
    )}

    /**
     * A null first-name state is replaced with a default InputState before copying, so the first
     * call creates it, and hint and title both receive the same value.
     */
    fun setConfirmEmail(value: String) = stateFlow.update {
        it.copy(textFormInputState = it.textFormInputState.copy(
            firstNameInputState =
            (it.textFormInputState.firstNameInputState ?: InputState()).copy(inputHint = value, inputTitle = value))
        )
    }

    fun setConfirmPassword(value: String) = stateFlow.update {
        it.copy(textFormInputState = it.textFormInputState.copy(
            lastNameInputState =
            (it.textFormInputState.lastNameInputState ?: InputState()).copy(inputHint = value, inputTitle = value))
        )
    }
}
