package com.prirero.android.activation.accountlogin.recoverpassword.presentation

import androidx.lifecycle.LifecycleOwner
import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import app.branding.ComposeStateFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import recoverpassword.ActivationAccountRecoverPasswordView
import app.activation.ActivationAccountRecoverPasswordUiState
import app.services.AppContainer

class ActivationAccountRecoverPasswordStateProvider(
    lifecycleOwnerProvider: () -> LifecycleOwner
) : ActivationPageViewModel(lifecycleOwnerProvider), ActivationAccountRecoverPasswordView {

    val _screenState = MutableStateFlow(ActivationAccountRecoverPasswordUiState())

    /**
     * Pairs the screen's own UI state with the shared page state. It is shared in the app-wide
     * scope only while collected, and it starts from default states.
     */
    val screenState = combine(_screenState, pageState) { ui, page -> ui to page }.stateIn(
        scope = AppContainer.scope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = ActivationAccountRecoverPasswordUiState() to ActivationPageState()
    )

    val email = ComposeStateFactory.createState("")

    /**
     * Stores the text exactly as entered. No trimming or validation happens here.
     */
    fun setEmail(email: String) {
        this.email.value = email
        // Typing clears any previous error on the email input
        _screenState.update { it.copy(emailInputState = it.emailInputState.copy(errorMessage = null)) }
    }
}
