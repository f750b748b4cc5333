/*
 * Holds the account-creation screen state that the presenter writes and the Compose content reads.
 * Field-specific values sit in a MutableStateFlow and the raw password texts in Compose state.
 * screenState pairs the field state with the base page state so the UI can read both.
 */
package com.prirero.android.activation.accountlogin.create.presentation

import activation.ui.ActivationAccountCreateUiState
import activation.ui.ActivationPageContract
import activation.ui.PasswordStrengthState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import app.services.AppContainer
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ActivationAccountCreateStateProvider(lifecycleOwnerProvider: () -> LifecycleOwner) :
    ActivationPageViewModel(lifecycleOwnerProvider), ActivationPageContract {

    /**
     * Changed only through update with copy, which replaces the whole value atomically so that
     * concurrent writers don't lose each other's fields.
     */
    val state: MutableStateFlow<ActivationAccountCreateUiState> = MutableStateFlow(ActivationAccountCreateUiState())

    /**
     * Written by FieldChangeHandler on each change of the password field.
     */
    val password = mutableStateOf("")
    val passwordConfirmation = mutableStateOf("")
    /**
     * Shared in AppContainer.scope only while collected, so collection stops with the fragment;
     * until the first emission it holds two default states.
     */
    val screenState = state.combine(pageState) { accountCreateState, baseState ->
        accountCreateState to baseState
    }.stateIn(
        AppContainer.scope,
        SharingStarted.WhileSubscribed(),
        ActivationAccountCreateUiState() to ActivationPageState()
    )

    override fun showBackEndError(messageColor: Int, description: String) {
        // Back-end errors surface as the password strength message, shown in the given color.
        state.update { it.copy(passwordStrengthState = PasswordStrengthState(description, messageColor)) }
    }

    fun setMessage(message: String) {
        state.update { it.copy(passwordConfirmNotMatchText = message) }
    }
}
