/*
 * Presenter for the account login activation page. It narrows the inherited view to the landing
 * state provider and, on dismiss, fills the page texts from the account login activation type.
 * AccountLoginAction reads the same activationType and view.
 */
package activation.accountlogin

import app.services.AppContainer
import com.prirero.android.activation.accountlogin.landing.presentation.ActivationAccountLoginLandingStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.flow.update

class AccountLoginPresenter(view: ActivationAccountLoginLandingStateProvider) : ActivationPagePresenter(
    view,
    AppContainer.brandingManagerProvider(),
) {
    override val view: ActivationAccountLoginLandingStateProvider = view

    /**
     * Looked up once, at construction, by the AccountLogin type id.
     */
    val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun dismiss() {
        with(activationType) {
            // dismiss needs the view to be both an ActivationPageViewModel and a landing state
            // provider; either cast throws otherwise.
            val pageView = view as ActivationPageViewModel
            pageView.displayTitleText(translateOrEmpty(title ?: "activation.account_login_screen.title"))
            pageView.displayDescriptionText(
                translateOrEmpty(emailDescription ?: "activation.account_login_screen.email_description"),
            )
            pageView.displayButtonText(translateOrEmpty(magicLinkTitle ?: "activation.account_login_screen.magic_link_title"))
            val text = translateOrEmpty(manualLogin ?: "activation.account_login_screen.manual_login")
            // update swaps the state value for a copy, so only loginManuallyText changes and the
            // rest of the UI state is kept.
            view.mutableState.update { it.copy(loginManuallyText = text) }
        }
    }
}
