/*
 * Sets up and refreshes the account-login page state. The AccountLogin activation type is resolved
 * once, at construction. dismiss reads it to fill the e-mail hint and title, the button text and
 * the notices. When consent is required, dismiss also rebuilds the legal requirement entries from
 * the shared ActivationPagePresenter list through updateLegalRequirements. Each state change goes
 * through mutableState.update, so every edit copies the current state and replaces only its own
 * fields.
 */
package app.accountlogin

import legal.LegalRequirementState
import app.services.AppContainer
import com.prirero.android.activation.accountlogin.login.presentation.ActivationAccountLoginStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.flow.update

class AccountLoginPresenter(view: ActivationAccountLoginStateProvider) :
    ActivationPagePresenter(view, AppContainer.brandingManagerProvider()) {

    /**
     * Fixed brand key sent with every account-existence check.
     */
    val brandKey: String = "jnj"
    val accountLoginView: ActivationPageListener = view
    val activationType: ActivationInfo.ActivationType =
        ActivationPagePresenter.findActivationType(ActivationInfo.Type.AccountLogin.id)
    /**
     * Built on first access through AccountLoginLambda kind 1 and then reused for every later
     * existence check.
     */
    val deferredAction: Lazy<Any> = lazy(AccountLoginLambda(this, 1))

    override fun dismiss() {
        val activationType = this.activationType
        if (activationType.requireLegalConsent) {
            ActivationPagePresenter.removeLegalRequirements()
            // This refresh runs after removeLegalRequirements, so it reads the shared list as that
            // call left it.
            updateLegalRequirements()
        }
        val listener = accountLoginView
        val pageView = listener as ActivationPageViewModel
        pageView.hideProgressBar()
        val emailPlaceholder = activationType.emailPlaceholder
        // A null placeholder key from the activation type falls back to the default key; the label
        // below uses the same fallback.
        val hint = translate(emailPlaceholder ?: "activation.account_login_screen.email_placeholder")
        val loginView = listener as ActivationAccountLoginStateProvider
        loginView.mutableState.update { state ->
            state.copy(emailInputState = state.emailInputState.copy(inputHint = hint))
        }
        val emailLabel = activationType.emailLabel
        val label = translate(emailLabel ?: "activation.account_login_screen.email_label")
        loginView.mutableState.update { state ->
            state.copy(emailInputState = state.emailInputState.copy(inputTitle = label))
        }
        pageView.displayButtonText(translate("general.continue"))
        var noticesHtml = activationType.noticesHtml
        // An empty notices string is treated like null, so the state keeps its earlier notices
        // text.
        if (noticesHtml != null) {
            if (noticesHtml.isEmpty()) {
                noticesHtml = null
            }
            if (noticesHtml != null) {
                val html = translateWithI18n(noticesHtml)
                loginView.mutableState.update { state -> state.copy(noticesHtmlText = html) }
            }
        }
    }

    fun updateLegalRequirements() {
        // With an empty shared list the state is left unchanged, so any earlier entries stay.
        if (!ActivationPagePresenter.legalRequirements.isEmpty()) {
            val legalRequirements: Iterable<LegalRequirement> = ActivationPagePresenter.legalRequirements
            val loginView = accountLoginView as ActivationAccountLoginStateProvider
            loginView.mutableState.update { state ->
                state.copy(legalRequirements = legalRequirements.map { requirement ->
                    val isAccepted = requirement.isAccepted
                    val hasShownRequirements = state.legalRequirements.isNotEmpty()
                    val previousError = state.legalRequirements
                        .firstOrNull { it.id == requirement.id }
                        ?.errorMessage
                    // Keep an earlier error only while the requirement is still not accepted
                    val errorMessage =
                        if (!isAccepted && hasShownRequirements && previousError != null) previousError else null
                    // Entries follow the shared list's order. Example: requirement A had an error
                    // and is now accepted, so its error becomes null; an unaccepted B with an
                    // error keeps it.
                    LegalRequirementState(
                        requirement.id,
                        requirement.label,
                        requirement.linkLabel,
                        requirement.link,
                        requirement.text,
                        requirement.isAccepted,
                        errorMessage
                    )
                })
            }
        }
    }
}
