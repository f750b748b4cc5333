package activation.accountlogin

import app.services.AppContainer
import com.prirero.android.activation.accountlogin.landing.presentation.ActivationAccountLoginLandingStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.flow.update

/**
 * Fills the account login page from the AccountLogin activation type; any field the type leaves
 * null falls back to a translation key.
 */
class AccountLoginPresenter(view: ActivationAccountLoginLandingStateProvider) : ActivationPagePresenter(
    view,
    AppContainer.brandingManagerProvider(),
) {
    val view: ActivationAccountLoginStateProvider = view

    /**
     * Looked up once, when the presenter is built.
     */
    val activationType = findActivationType(ActivationInfo.Type.AccountLogin.id)

    override fun bind() {
        with(activationType) {
            // bind needs the view to be both an ActivationPageViewModel and a landing state
            // provider; either cast throws otherwise.
            val pageView = view as ActivationPageViewModel
            pageView.displayTitleText(translate(title ?: "activation.account_login_screen.title"))
            pageView.displayDescriptionText(
                translate(emailDescription ?: "activation.account_login_screen.email_description"),
            )
            pageView.displayButtonText(translate(magicLinkTitle ?: "activation.account_login_screen.magic_link_title"))
            // Only loginManuallyText changes; copy keeps the rest of the state.
            val text = translate(manualLogin ?: "activation.account_login_screen.manual_login")
            (view as ActivationAccountLoginLandingStateProvider).mutableState.update { it.copy(loginManuallyText = text) }
        }
    }
}
