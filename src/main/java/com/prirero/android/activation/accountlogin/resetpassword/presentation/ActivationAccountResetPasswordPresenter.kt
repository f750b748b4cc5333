package com.prirero.android.activation.accountlogin.resetpassword.presentation

import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.AlertDialogEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import activation.resetpassword.ActivationAccountResetPasswordView
import activation.resetpassword.ResetPasswordSubmitAction
import app.services.AppContainer

class ActivationAccountResetPasswordPresenter(
    private val token: String,
    stateProvider: ActivationAccountResetPasswordStateProvider
) : ActivationPagePresenter(stateProvider, AppContainer.brandingManagerProvider()) {

    companion object {
        private const val DEBOUNCE_DELAY: Long = 500
    }

    /**
     * Kept as the view interface. Methods below cast it back to the concrete provider or to
     * ActivationPageViewModel. This holds because the constructor only accepts that provider.
     */
    private val view: ActivationAccountResetPasswordView = stateProvider

    /**
     * Built on first use rather than during construction, so it receives a fully built presenter.
     */
    private val submitAction by lazy { ResetPasswordSubmitAction(this) }

    /**
     * Resets the page texts and input labels from localized strings. It is run each time the
     * fragment creates its view.
     */
    override fun dismiss() {
        val pageViewModel = view as ActivationPageViewModel
        pageViewModel.hideProgressBar()
        pageViewModel.displayTitleText(localize("account.account_reset_password.title"))
        pageViewModel.displayDescriptionText(localize("account.account_reset_password.subtitle"))

        // One localized string serves as both hint and title of the input.
        localize("account.account_reset_password.password").run {
            (view as ActivationAccountResetPasswordStateProvider).screenStateFlow.update {
                it.copy(
                    passwordInputState = it.passwordInputState.copy(
                        inputHint = this,
                        inputTitle = this
                    )
                )
            }
        }
        localize("account.account_reset_password.confirm_password").run {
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
            localize("account.account_reset_password.confirm_password_match")
        )
        pageViewModel.displayButtonText(localize("account.account_reset_password.save_password"))
    }

    fun passwordInputValueChanged(password: String) {
        // Debounce input before validating the password
        AppContainer.scope.launch {
            // Each call launches its own coroutine and earlier ones are not cancelled. Every
            // change still reaches validatePassword, each 500 ms after it was made.
            delay(DEBOUNCE_DELAY)
            validatePassword(password)
        }
    }

    override fun onErrorResponse(errorCode: Int?) {
        handleError(errorCode)
    }

    fun showResetFailedDialog() {
        (view as ActivationPageViewModel).hideProgressBar()
        // The progress bar is hidden before the dialog event is sent, so no spinner stays up
        // behind the dialog.
        val title = localize("account.recover_failed.title")
        val message = localize("account.recover_failed.text")
        val button = localize("account.recover_failed.button")
        (view as ActivationAccountResetPasswordStateProvider).sendEvent(AlertDialogEvent(title, message, button))
    }
}
