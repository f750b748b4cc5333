/*
 * Holds the email-success screen state in stateFlow and exposes it to the UI as screenState,
 * paired with the base page state. Each helper writes through stateFlow.update, so every writer
 * applies its change to the latest state. The resend countdown runs in the app scope and rewrites
 * the resend button text once a second.
 */
package com.prirero.android.activation.emaillogin.success.presentation

import com.prirero.android.activation.activationpage.presentation.ActivationPageState
import com.prirero.android.activation.activationpage.presentation.ActivationPageStateProvider
import app.activation.ui.ActivationEmailSuccessUiState
import emailsuccessui.ActivationEmailSuccessView
import androidx.lifecycle.LifecycleOwner
import app.activation.ui.PinState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.services.AppContainer

class ActivationEmailSuccessStateProvider(
    callback: () -> LifecycleOwner,
) : ActivationPageStateProvider(callback), ActivationEmailSuccessView {

    val stateFlow = MutableStateFlow(ActivationEmailSuccessUiState())

    /**
     * Kept so that a new countdown can cancel the one still running; otherwise two loops would
     * take turns overwriting the button text.
     */
    private var resendCountDownJob: Job? = null

    /**
     * Shared in the app scope only while collected, so collection stops with the fragment; until
     * both flows emit it holds default states.
     */
    val screenState =
        stateFlow.combine(pageState) { state, page -> state to page }.stateIn(
            scope = AppContainer.scope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = ActivationEmailSuccessUiState() to ActivationPageState(),
        )

    fun showError(invalidMessage: String) {
        stateFlow.update {
            it.copy(pinState = PinState(invalidMessage))
        }
    }

    /**
     * Sets the resend button text; a null value becomes an empty string.
     */
    fun setEmailInput(s: String?) {
        stateFlow.update {
            it.copy(
                resendButtonState = it.resendButtonState.copy(
                    text = s ?: "",
                ),
            )
        }
    }

    /**
     * Makes the resend button visible again.
     */
    fun hideProgress() {
        stateFlow.update {
            it.copy(
                resendButtonState = it.resendButtonState.copy(
                    isVisible = true,
                ),
            )
        }
    }

    /**
     * Example: seconds 3 and text "Resend" give "Resend (3)", "Resend (2)" and "Resend (1)" one
     * second apart, then "Resend". Seconds of zero or less skip the loop and set the plain text at
     * once.
     */
    fun startResendCountDown(seconds: Int, resendText: String?) {
        resendCountDownJob?.cancel()
        resendCountDownJob = AppContainer.scope.launch {
            // Shows the remaining seconds on the resend button, once per second
            for (remaining in seconds downTo 1) {
                setEmailInput("${resendText.orEmpty()} ($remaining)")
                delay(1000)
            }
            // A null resendText leaves the button text empty at the end.
            setEmailInput(resendText)
        }
    }
}
