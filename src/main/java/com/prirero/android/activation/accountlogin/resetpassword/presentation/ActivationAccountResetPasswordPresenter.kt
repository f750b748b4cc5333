/*
 * Drives the reset-password screen. It writes translated texts into the state provider, checks
 * password strength after a pause on input, and turns the change-password network result into a
 * success event or an error alert. The state provider is both its view and the holder of page
 * state. Methods cast view to ActivationPageViewModel for progress, texts and events, and to
 * ActivationAccountResetPasswordStateProvider for the input states. Coroutines run in
 * AppContainer.scope, which is not tied to the fragment's lifecycle.
 */
package com.prirero.android.activation.accountlogin.resetpassword.presentation

import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.AlertDialogEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import activation.resetpassword.ActivationAccountResetPasswordView
import activation.resetpassword.ResetPasswordSubmitAction
import activation.resetpassword.ResetPasswordSuccess
import androidx.lifecycle.Observer
import com.prirero.android.activation.data.DsAccountLoginRecoveryResponse
import com.prirero.android.models.result.NetworkResult
import app.services.AppContainer

class ActivationAccountResetPasswordPresenter(
    val token: String,
    stateProvider: ActivationAccountResetPasswordStateProvider
) : ActivationPagePresenter(stateProvider, AppContainer.brandingManagerProvider()) {

    companion object {
        /**
         * Milliseconds to wait after an input change before checking the password.
         */
        private const val DEBOUNCE_DELAY: Long = 500
    }

    /**
     * view is the same object passed in as stateProvider, which is why the casts to either of its
     * types in this class succeed.
     */
    override val view: ActivationAccountResetPasswordView = stateProvider

    private val submitAction by lazy { ResetPasswordSubmitAction(this, 0) }

    /**
     * Hides the progress bar, then fills the title, subtitle, both field labels, the mismatch
     * message and the button text from translations. Each screen-state update copies the current
     * state, so fields it does not name keep their values.
     */
    override fun dismiss() {
        val pageViewModel = view as ActivationPageViewModel
        pageViewModel.hideProgressBar()
        pageViewModel.displayTitleText(translateOrEmpty("account.account_reset_password.title"))
        pageViewModel.displayDescriptionText(translateOrEmpty("account.account_reset_password.subtitle"))

        // Inside run, this is the translated string; it becomes both the hint and the title of the
        // password field.
        translateOrEmpty("account.account_reset_password.password").run {
            (view as ActivationAccountResetPasswordStateProvider).screenStateFlow.update {
                it.copy(
                    passwordInputState = it.passwordInputState.copy(
                        inputHint = this,
                        inputTitle = this
                    )
                )
            }
        }
        translateOrEmpty("account.account_reset_password.confirm_password").run {
            (view as ActivationAccountResetPasswordStateProvider).screenStateFlow.update {
                it.copy(
                    passwordConfirmationInputState = it.passwordConfirmationInputState.copy(
                        inputHint = this,
                        inputTitle = this
                    )
                )
            }
        }

        (view as ActivationAccountResetPasswordStateProvider).setMessage(
            translateOrEmpty("account.account_reset_password.confirm_password_match")
        )
        pageViewModel.displayButtonText(translateOrEmpty("account.account_reset_password.save_password"))
    }

    fun passwordInputValueChanged(password: String) {
        // Debounce input before validating the password
        AppContainer.scope.launch {
            // Each call starts its own coroutine, waits 500 ms and then checks the exact value it
            // was given.
            delay(DEBOUNCE_DELAY)
            checkPasswordStrength(password)
        }
    }

    /**
     * Answers the change-password request: success sends ResetPasswordSuccess, an error goes to
     * onErrorResponse.
     */
    val observer = lazy {
        // Built on first access of observer.value. Any result kind other than Success or Error is
        // ignored.
        Observer<NetworkResult<DsAccountLoginRecoveryResponse>> { result ->
            when (result) {
                is NetworkResult.Success -> (view as ActivationPageViewModel).sendEvent(ResetPasswordSuccess)
                is NetworkResult.Error -> onErrorResponse(result.httpCode)
                else -> Unit
            }
        }
    }

    /**
     * Every error code, including null, leads to the same failure dialog.
     */
    fun onErrorResponse(errorCode: Int?) {
        showResetFailedDialog()
    }

    /**
     * Stops the progress indicator before sending the alert event, which the fragment shows as a
     * dialog.
     */
    fun showResetFailedDialog() {
        (view as ActivationPageViewModel).hideProgressBar()
        // Title, message and button label come from translations and fall back to empty text.
        val title = translateOrEmpty("account.recover_failed.title")
        val message = translateOrEmpty("account.recover_failed.text")
        val button = translateOrEmpty("account.recover_failed.button")
        (view as ActivationAccountResetPasswordStateProvider).sendEvent(AlertDialogEvent(title, message, button))
    }
}
