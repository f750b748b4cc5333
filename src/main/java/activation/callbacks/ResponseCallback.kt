/*
 * Handles the result of the activation request for one of two presenters, selected by kind. For
 * the email-login presenter, a success either builds a translated confirmation bundle sent as a
 * BundleEvent (account activation or plain email login) or, when the response carries form
 * entries, sends an ActivationScreenKey with the response and email. For the success presenter, it
 * only hands over the new token. Failures hide progress indicators, and for kind 0 may show a
 * back-end error dialog.
 */
package activation.callbacks

import android.os.Bundle
import app.activation3.RequestInvitationTask
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.BundleEvent
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailStateProvider
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessPresenter
import com.prirero.android.activation.emaillogin.success.presentation.ActivationEmailSuccessStateProvider
import com.prirero.android.tasks.BackEndTask.BackEndException
import com.prirero.android.utils.Logger2
import text.StringTable
import timber.log.Timber
import java.util.HashMap

/** Kind 0 serves an [EmailLoginPresenter], any other kind an [ActivationEmailSuccessPresenter]. */
class ResponseCallback(
        @JvmField val presenter: ActivationPagePresenter,
        @JvmField val kind: Int
) : RequestInvitationTask() {

    /**
     * A null result or one of another type makes this cast throw before any handling runs.
     */
    override fun onSuccess(result: Any?) {
        handleActivationResponse(result as DsEmailActivationResponse)
    }

    fun handleActivationResponse(emailActivationResponse: DsEmailActivationResponse) {
        when (kind) {
            // Inside this block, view, translate, activationType and isAccountActivation resolve
            // against the cast presenter; the cast throws if kind 0 is paired with another
            // presenter type.
            0 -> with(presenter as EmailLoginPresenter) {
                // Account activation wins even when the response also has form entries; the form
                // check only runs otherwise.
                if (isAccountActivation) {
                    val loginToken = emailActivationResponse.token

                    val bundle = Bundle()

                    // Each text takes the activation type's override when it is non-null, else a
                    // default key, and translates it; e.g. a null confirmationTitle yields
                    // translate("activation.account_login_screen.confirmation_title").
                    bundle.putString("title",
                            translate(activationType.confirmationTitle
                                    ?: "activation.account_login_screen.confirmation_title"))
                    bundle.putString("message",
                            translate(activationType.confirmationText
                                    ?: "activation.account_login_screen.confirmation_text"))
                    bundle.putString("user_email",
                            (view as ActivationEmailStateProvider).getEmail())
                    bundle.putString("button_text",
                            translate(activationType.confirmationOpenEmailButton
                                    ?: "activation.account_login_screen.confirmation_open_email_button"))
                    bundle.putString("question_text",
                            translate(activationType.confirmationSecondaryText
                                    ?: "activation.account_login_screen.confirmation_secondary_text"))
                    bundle.putString("resend_text",
                            translate(activationType.confirmationSecondaryButtonTitle
                                    ?: "activation.account_login_screen.confirmation_secondary_button_title"))
                    bundle.putBoolean("is_account_activation", true)
                    bundle.putString("temporary_pin_token", loginToken)
                    // No form values are gathered on this route, so an empty map is passed.
                    bundle.putSerializable("form_values_arg", HashMap<String, String>())

                    (view as ActivationPageViewModel).hideProgressBar()
                    // The event is sent only after the progress bar has been hidden, an order kept
                    // on all three success routes.
                    view.sendEvent(BundleEvent(bundle))

                } else if (emailActivationResponse.form.isNotEmpty()) {
                    val email = (view as ActivationEmailStateProvider).getEmail()
                    val bundle = Bundle()
                    // The whole response travels as a parcelable, so the receiver can read its
                    // form entries itself.
                    bundle.putParcelable("email_activation_response_arg", emailActivationResponse)
                    bundle.putSerializable("email_user_arg", email)

                    (view as ActivationPageViewModel).hideProgressBar()

                    // This route uses an ActivationScreenKey instead of the BundleEvent used by
                    // both confirmation routes.
                    view.sendEvent(ActivationScreenKey(bundle))

                } else {
                    val loginToken = emailActivationResponse.token

                    val bundle = Bundle()

                    // Same keys as the account route, but the defaults come from
                    // email_login_screen and is_account_activation is false.
                    bundle.putString("title",
                            translate(activationType.confirmationTitle
                                    ?: "activation.email_login_screen.confirmation_title"))
                    bundle.putString("message",
                            translate(activationType.confirmationText
                                    ?: "activation.email_login_screen.confirmation_text"))
                    bundle.putString("user_email",
                            (view as ActivationEmailStateProvider).getEmail())
                    bundle.putString("button_text",
                            translate(activationType.confirmationOpenEmailButton
                                    ?: "activation.email_login_screen.confirmation_open_email_button"))
                    bundle.putString("question_text",
                            translate(activationType.confirmationSecondaryText
                                    ?: "activation.email_login_screen.confirmation_secondary_text"))
                    bundle.putString("resend_text",
                            translate(activationType.confirmationSecondaryButtonTitle
                                    ?: "activation.email_login_screen.confirmation_secondary_button_title"))
                    bundle.putBoolean("is_account_activation", false)
                    bundle.putString("temporary_pin_token", loginToken)
                    bundle.putSerializable("form_values_arg", HashMap<String, String>())

                    (view as ActivationPageViewModel).hideProgressBar()

                    view.sendEvent(BundleEvent(bundle))
                }
            }
            else -> (presenter as ActivationEmailSuccessPresenter).onTemporaryTokenReceived(emailActivationResponse.token)
        }
    }

    override fun onBackEndError(result: BackEndException?) {
        when (kind) {
            0 -> {
                // Logging happens only when the app's debug logging is on.
                if (Logger2.debugEnabled)
                    Timber.e(StringTable.lookup(3127), result)
                // The dialog needs the exception's code and key, so it only appears for a non-null
                // result, while the progress bar is hidden either way.
                val view = (presenter as EmailLoginPresenter).view
                if (result != null)
                    (view as ActivationPageViewModel).showBackEndErrorDialog(result.errorCode, result.errorKey)
                (view as ActivationPageViewModel).hideProgressBar()
            }
            else -> {
                // For other kinds, a back-end error is only logged when debug logging is on, and
                // no view is touched.
                if (Logger2.debugEnabled)
                    Timber.e(StringTable.lookup(3127), result)
            }
        }
    }

    override fun onError(t: Throwable) {
        when (kind) {
            0 -> {
                // The base task's error handling runs first, then the progress bar is hidden.
                super.onError(t)

                ((presenter as EmailLoginPresenter).view as ActivationPageViewModel).hideProgressBar()
            }
            else -> {
                // The message may be null; both the page's progress bar and the success screen's
                // own progress are hidden before the warning is logged.
                val message = t.message
                val view = (presenter as ActivationEmailSuccessPresenter).view
                (view as ActivationPageViewModel).hideProgressBar()
                (view as ActivationEmailSuccessStateProvider).hideProgress()

                Timber.w(message)
            }
        }
    }
}
