/*
 * Drives the recover-password activation screen: it fills the view's texts and the email input
 * state from translation keys, and on success it sends a confirmation event. Each text key comes
 * from activationType when it is set there, with a fixed default key used when it is null. Changes
 * to the email field go through _screenState.update, while other texts go through the view's
 * display methods. Each handler hides the progress bar first and then shows its result: setup
 * texts, a toast, or the confirmation event.
 */
package app.activation

import android.os.Bundle
import app.services.AppContainer
import com.prirero.android.activation.accountlogin.recoverpassword.presentation.ActivationAccountRecoverPasswordStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.flow.update

class RecoverPasswordPresenter(
    val email: String,
    view: ActivationAccountRecoverPasswordStateProvider
) : ActivationPagePresenter(view, AppContainer.brandingManagerProvider()) {

    /**
     * Keeps the constructor argument under its own type, so setEmail and _screenState resolve
     * inside with(view).
     */
    override val view: ActivationAccountRecoverPasswordStateProvider = view
    val appSchemeId = "jnj"
    /**
     * Resolved once at construction from the AccountLogin type id, and shared by every handler
     * below.
     */
    val activationType: ActivationInfo.ActivationType =
        ActivationPagePresenter.findActivationType(ActivationInfo.Type.AccountLogin.id)

    /**
     * Despite its name, this fills the form: the email, title, description, field hint, field
     * title and button label.
     */
    override fun dismiss() {
        with(view) {
            hideProgressBar()
            // The qualifier makes sure the email passed to the presenter's constructor is used
            // inside with(view).
            setEmail(this@RecoverPasswordPresenter.email)
            displayTitleText(translateOrEmpty("account.account_reset_password.title"))
            displayDescriptionText(translateOrEmpty("account.account_reset_password.subtitle"))

            val emailPlaceholder = translateOrEmpty("activation.account_login_screen.email_placeholder")
            // update applies the copy to whatever state is current, so other InputState fields are
            // kept and only inputHint changes.
            _screenState.update { currentState ->
                currentState.copy(
                    emailInputState = currentState.emailInputState.copy(inputHint = emailPlaceholder)
                )
            }
            val emailFieldTitle = translateOrEmpty("activation.account_login_screen.email_label")
            // This second update copies the already-updated emailInputState, so the hint set just
            // before is kept.
            _screenState.update { currentState ->
                currentState.copy(
                    emailInputState = currentState.emailInputState.copy(inputTitle = emailFieldTitle)
                )
            }

            // For example, if continueLabel is null, the key "instantiation.continue_button_title"
            // is translated instead.
            displayButtonText(translateOrEmpty(activationType.continueLabel ?: "instantiation.continue_button_title"))
        }
    }

    override fun showError() {
        with(view) {
            hideProgressBar()
            showToast("Error, check your email and try again :(")
        }
    }

    override fun showPasswordResetConfirmation() {
        with(view) {
            hideProgressBar()
            // Every text placed in the Bundle uses activationType's key when it is non-null, and
            // otherwise the default key given after the elvis operator.
            val bundle = Bundle()
            bundle.putString("title", translateOrEmpty(activationType.passwordResetConfirmationTitle ?: "activation.account_login_screen.password_reset.confirmation_title"))
            bundle.putString("message", translateOrEmpty(activationType.passwordResetConfirmationText ?: "activation.account_login_screen.password_reset.confirmation_text"))
            bundle.putString("user_email", this@RecoverPasswordPresenter.email)
            bundle.putString("button_text", translateOrEmpty(activationType.passwordResetConfirmationOpenEmailButton ?: "activation.account_login_screen.password_reset.confirmation_open_email_button"))
            bundle.putString("question_text", translateOrEmpty(activationType.passwordResetConfirmationSecondaryText ?: "activation.account_login_screen.password_reset.confirmation_secondary_text"))
            bundle.putString("resend_text", translateOrEmpty(activationType.passwordResetConfirmationSecondaryButtonTitle ?: "activation.account_login_screen.password_reset.confirmation_secondary_button_title"))
            // This flag marks the confirmation as coming from password recovery.
            bundle.putBoolean("is_recover_password", true)
            // The event is handed to the view's sendEvent, and each ShowConfirmationAction carries
            // its own random id.
            sendEvent(ShowConfirmationAction(bundle))
        }
    }
}
