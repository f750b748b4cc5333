/*
 * Holds the reset-password screen's state: a mutable UI state flow written by the presenter, a
 * combined screen state built from it and the base page state, and Compose text states for the two
 * password fields. showError and setMessage each replace a single field of the UI state through
 * update, leaving the other fields as they were. The presenter reaches this class through its view
 * property and casts.
 */
package com.prirero.android.activation.accountlogin.resetpassword.presentation

import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import app.branding.ComposeStateFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import activation.resetpassword.ActivationAccountResetPasswordView
import activation.resetpassword.PasswordStrengthState
import activation.resetpassword.ActivationAccountResetPasswordUiState
import app.services.AppContainer

/**
 * State provider for the activation account reset password screen.
 */
class ActivationAccountResetPasswordStateProvider(
    lifecycleOwnerProvider: () -> LifecycleOwner
) : ActivationPageViewModel(lifecycleOwnerProvider), ActivationAccountResetPasswordView {

    /**
     * Written by the presenter's dismiss and by the two methods below; screenState reads from it.
     */
    val screenStateFlow = MutableStateFlow(ActivationAccountResetPasswordUiState())
    /**
     * Pairs the UI state with the shared page state, held in the app-wide scope while observed and
     * starting from default states.
     */
    val screenState = combine(screenStateFlow, pageState) { ui, page -> ui to page }.stateIn(
        scope = AppContainer.scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ActivationAccountResetPasswordUiState() to ActivationPageState()
    )

    /**
     * Field texts for password and confirmation, both starting empty.
     */
    val password = ComposeStateFactory.createState("")
    val confirmPassword = ComposeStateFactory.createState("")

    /**
     * Replaces any earlier strength state with this code and description.
     */
    override fun showError(error: Int, description: String) {
        screenStateFlow.update { it.copy(passwordStrengthState = PasswordStrengthState(description, error)) }
    }

    /**
     * Holds the text for a confirmation that does not match; the presenter sets it during dismiss.
     */
    fun setMessage(message: String) {
        screenStateFlow.update { it.copy(passwordConfirmNotMatchText = message) }
    }
}
