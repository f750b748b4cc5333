/*
 * Drives the screen shown after an email login link is sent: it reads the navigation arguments
 * into its fields, shows the resend dialog and countdown, and answers the PIN check. dismiss()
 * must run first, because it sets activationType, which showResendDialog reads. view is the state
 * provider passed in, so the casts to ActivationEmailSuccessStateProvider and
 * ActivationPageStateProvider in this class hold, and every update lands in that provider's state.
 * A successful PIN check posts the invitation in the app scope and, once the account is stored,
 * sends a NewAccountEvent through the same provider.
 */
package com.prirero.android.activation.emaillogin.success.presentation

import android.os.Bundle
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageStateProvider
import com.prirero.android.models.ActivationInfo
import emailsuccessui.ActivationEmailSuccessView
import app.activation.ui.PinState
import kotlinx.coroutines.flow.update
import app.services.AppContainer
import androidx.lifecycle.Observer
import com.prirero.android.activation.activationpage.presentation.NewAccountEvent
import com.prirero.android.activation.data.account.DsInvitationTokenResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.launch

class ActivationEmailSuccessPresenter(val arguments: Bundle?, stateProvider: ActivationEmailSuccessStateProvider) :
    ActivationPagePresenter(stateProvider, AppContainer.brandingManagerProvider()) {
    /**
     * Set by dismiss() from the arguments, and false until then.
     */
    var isRecoverPassword: Boolean = false
    lateinit var activationType: ActivationInfo.ActivationType
    var userEmail: String? = null
    val brandId: String = "acme"
    override val view: ActivationEmailSuccessView = stateProvider
    var temporaryToken: String = ""
    /**
     * Stays an empty map unless the arguments carry form values.
     */
    var formValues: HashMap<String, String> = HashMap()

    /** The page view model the PIN check is observed on. */
    val userSession get() = view

    /** Answers the PIN check: a token opens the account, an error shows on the PIN input. */
    val screenStateLazy = lazy {
        Observer<NetworkResult<DsInvitationTokenResponse>> { result ->
            val provider = view as ActivationEmailSuccessStateProvider
            when {
                // Launched in the app scope, so the invitation request keeps running after this
                // observer returns; a failed invitation result sends no event and leaves the PIN
                // state as it was.
                result is NetworkResult.Success && result.data.error.isNullOrEmpty() -> AppContainer.scope.launch {
                    val invitation = AppContainer.domainManagerProvider().postInvitation(result.data.token)
                    if (invitation is NetworkResult.Success) {
                        AppContainer.appHelperProvider().storeEmailAccount(invitation.data.account, result.data.token) {
                            provider.sendEvent(NewAccountEvent(invitation.data.account))
                        }
                    }
                }
                // Reached only when the first branch failed, so error is non-empty here and its
                // text becomes the PIN error; a result matching no branch changes nothing.
                result is NetworkResult.Success -> provider.stateFlow.update { it.copy(pinState = PinState(result.data.error!!)) }
                // A null exception message shows as an empty PIN error.
                result is NetworkResult.Error -> provider.stateFlow.update { it.copy(pinState = PinState(result.exception.message.orEmpty())) }
            }
        }
    }

    override fun dismiss() {
        // A null arguments bundle throws here, so the screen must be opened with arguments.
        arguments!!.apply {
            isRecoverPassword = getBoolean(IS_RECOVER_PASSWORD, false)

            activationType = when {
                // Either flag selects AccountLogin: with is_account_activation false and
                // is_recover_password true the result is AccountLogin, and only both false gives
                // Standard.
                getBoolean(KEY_IS_ACCOUNT) or isRecoverPassword -> findActivationType(ActivationInfo.Type.AccountLogin.id)
                else -> findActivationType(ActivationInfo.Type.Standard.id)
            }
            userEmail = getString(KEY_USER_EMAIL, "")
            temporaryToken = getString("temporary_pin_token", "")
            // A stored token resets pinState to its default, which clears any earlier PIN error.
            if (temporaryToken.isNotEmpty()) {
                (view as ActivationEmailSuccessStateProvider).stateFlow.update { it.copy(pinState = PinState()) }
            }

            // A missing key leaves formValues as it was; the cast checks only the map type, not
            // that its entries are Strings.
            @Suppress("UNCHECKED_CAST")
            (getSerializable(KEY_FORM_VALUES) as HashMap<String, String>?)?.also {
                // The label is needed because inside apply, this refers to the Bundle.
                this@ActivationEmailSuccessPresenter.formValues = it
            }
        }
    }

    /**
     * Hides the page progress bar and shows the resend button again before the toast appears.
     */
    fun showResendError() {
        (view as ActivationPageStateProvider).hideProgressBar()
        (view as ActivationEmailSuccessStateProvider).hideProgress()
        (view as ActivationPageStateProvider).showToast("Error, check your email and try again :(")
    }

    fun showResendSuccess() {
        (view as ActivationPageStateProvider).hideProgressBar()
        (view as ActivationEmailSuccessStateProvider).hideProgress()
        showResendDialog()
    }

    /**
     * Stores the token and starts a 120-second countdown only when the token is non-empty; with no
     * arguments the resend text is null and the button shows just the count, such as " (120)".
     */
    fun onTemporaryTokenReceived(temporaryToken: String) {
        this.temporaryToken = temporaryToken
        (view as ActivationPageStateProvider).hideProgressBar()
        (view as ActivationEmailSuccessStateProvider).hideProgress()
        showResendDialog()

        if (temporaryToken.isNotEmpty()) {
            val resendText = arguments?.getString("resend_text", "")
            view.startResendCountDown(120, resendText)
        }
    }

    /**
     * Needs dismiss() to have run first, because reading the lateinit activationType before that
     * throws UninitializedPropertyAccessException. A null title or message on the activation type
     * falls back to the fixed key.
     */
    fun showResendDialog() {
        view.showDialog(
            translate(activationType.emailResendDialogTitle ?: "activation.email_login_screen.dialog_title"),
            translate(activationType.emailResendDialogMessage ?: "activation.email_login_screen.dialog_message"),
            translate("general.ok"),
            "",
            null,
        )
    }

    private companion object {
        private const val KEY_IS_ACCOUNT = "is_account_activation"
        private const val KEY_USER_EMAIL = "user_email"
        private const val IS_RECOVER_PASSWORD = "is_recover_password"
        private const val KEY_FORM_VALUES = "form_values_arg"
    }
}
