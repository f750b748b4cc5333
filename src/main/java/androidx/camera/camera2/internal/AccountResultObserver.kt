/*
 * Each of three presenters registers this observer with itself and a kind, and the kind fixes how
 * both presenter and value are cast. A kind other than 1, 2 or 3 is ignored. Results become calls
 * on the presenter's page, which must be an ActivationPageViewModel, so a presenter or value of
 * the wrong type fails with ClassCastException.
 */
package androidx.camera.camera2.internal

import activation.ui.AccountCreatePresenter
import android.os.Bundle
import app.accountlogin.AccountLoginEvent
import app.accountlogin.AccountLoginPresenter
import androidx.lifecycle.Observer
import com.prirero.android.activation.accountlogin.password.presentation.ActivationAccountPasswordPresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.BundleEvent
import com.prirero.android.activation.data.account.DsAccountLoginSignUpResponse
import com.prirero.android.activation.data.account.DsInvitationTokenResponse
import com.prirero.android.activation.data.account.DsPrireRoAccountExistsResponse
import com.prirero.android.models.result.NetworkResult

/**
 * Observer of an account request's result. Kind 1 is the sign-up of AccountCreatePresenter: an
 * accepted sign-up opens the confirmation page for the email, anything else shows auth failed.
 * Kind 2 is AccountLoginPresenter's account check (email, exists): an existing account goes to
 * its password page, a new one to sign-up; a failed check shows the back-end error.
 * Kind 3 is ActivationAccountPasswordPresenter's sign-in: the result goes to its handleSignInResult.
 */
class AccountResultObserver(private val presenter: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> with(presenter as AccountCreatePresenter) {
                // Loading is skipped so that only a final result reaches the check below. Anything
                // else that is not a Success carrying a sign-up response with ok true shows auth
                // failed, including an Error.
                if (value is NetworkResult.Loading) return
                if (((value as? NetworkResult.Success<*>)?.data as? DsAccountLoginSignUpResponse)?.ok != true) {
                    showAuthFailed()
                    return
                }
                // Each confirmation text falls back to a fixed translation key when the activation
                // type leaves it null, and then goes through translate.
                val type = activationType
                val bundle = Bundle()
                bundle.putString("title", translate(type.confirmationTitle ?: "activation.account_login_screen.confirmation_title"))
                bundle.putString("message", translate(type.confirmationText ?: "activation.account_login_screen.confirmation_text"))
                bundle.putString("user_email", email)
                bundle.putString("button_text",
                    translate(type.confirmationOpenEmailButton ?: "activation.account_login_screen.confirmation_open_email_button"))
                bundle.putBoolean("is_account_activation", true)
                (view as ActivationPageViewModel).hideProgressBar()
                (view as ActivationPageViewModel).sendEvent(BundleEvent(bundle))
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val check = value as Pair<String, NetworkResult<DsPrireRoAccountExistsResponse>>
                val (email, result) = check
                val page = (presenter as AccountLoginPresenter).accountLoginView as ActivationPageViewModel
                // Loading falls to the else branch and changes nothing, so the progress bar stays
                // shown.
                when (result) {
                    is NetworkResult.Success -> {
                        page.hideProgressBar()
                        page.sendEvent(if (result.data.exists) AccountLoginEvent.ShowExistingAccount(email) else AccountLoginEvent.ShowNewAccount(email))
                    }
                    is NetworkResult.Error -> {
                        page.hideProgressBar()
                        // A missing HTTP code is passed on as 0.
                        page.showBackEndErrorDialog(result.httpCode ?: 0, result.exception.message)
                    }
                    else -> Unit
                }
            }
            // Nothing is filtered here, so handleSignInResult receives every state, Loading
            // included.
            3 -> (presenter as ActivationAccountPasswordPresenter).handleSignInResult(value as NetworkResult<DsInvitationTokenResponse>)
        }
    }
}
