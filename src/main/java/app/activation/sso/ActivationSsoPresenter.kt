/*
 * Presenter for the SSO activation page. On dismiss it first runs the base dismissal, then
 * refreshes legal requirements into the shared state flow, then sets title, description and button
 * texts from the SSO activation type, each falling back to a fixed translation key. Non-empty
 * notices HTML is translated and copied into the same state flow. The activation type is resolved
 * once, at construction, from the SSO type id.
 */
package app.activation.sso

import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.singlesignon.presentation.ActivationSsoStateProvider
import com.prirero.android.models.ActivationInfo
import app.services.AppContainer
import kotlinx.coroutines.flow.update
import legal.LegalRequirementState
import app.i18n.LocalizedStrings
import app.capture2.CaptureUtils

class ActivationSsoPresenter(
    view: ActivationSsoStateProvider,
) : ActivationPagePresenter(view, AppContainer.brandingManagerProvider()) {

    override val view: ActivationSsoView = view

    val activationType: ActivationInfo.ActivationType =
        ActivationPagePresenter.findActivationType(ActivationInfo.Type.Sso.id)

    override fun dismiss() {
        super.dismiss()
        // Runs before the texts are set, so the requirement list in state is current when the page
        // redraws.
        refreshLegalRequirements()

        val activationSsoInfo = activationType

        (view as ActivationPageViewModel).displayTitleText(
            LocalizedStrings.translateOrDefault(
                activationSsoInfo.title,
                "activation.sso_login_screen.title"
            )
        )

        view.displayDescriptionText(
            LocalizedStrings.translateOrDefault(
                activationSsoInfo.text,
                "activation.sso_login_screen.text"
            )
        )

        view.displayButtonText(
            LocalizedStrings.translateOrDefault(
                activationSsoInfo.activationButtonTitle,
                "activation.sso_login_screen.activation_button_title"
            )
        )

        // An empty string is treated like null, so the state keeps its earlier noticesHtmlText,
        // which is the UI state's default unless set before.
        activationSsoInfo.noticesHtml
            ?.ifEmpty { null }
            ?.let { htmlNotices ->
                val translatedHtml = translateWithI18n(htmlNotices)
                (view as ActivationSsoStateProvider).mutableState.update {
                    it.copy(noticesHtmlText = translatedHtml)
                }
            }
    }

    fun refreshLegalRequirements() {
        // Leaves state untouched when no requirements are loaded or the SSO type sets hideLegals;
        // a null hideLegals counts as showing them.
        if (ActivationPagePresenter.legalRequirements.isEmpty() || activationType.hideLegals == true) {
            return
        }

        (view as ActivationSsoStateProvider).mutableState.update { currentState ->
            currentState.copy(legalRequirements = ActivationPagePresenter.legalRequirements.map { legalReq ->
                val isAccepted = legalReq.isAccepted
                // Any non-empty earlier list counts here, so on the first refresh every errorMessage is
                // null.
                val userHasErrors = currentState.legalRequirements.isNotEmpty()
                // An earlier error is kept only while the requirement is still not accepted
                val retrieveSpecificError: (String?) -> String? = { legalID ->
                    if (!isAccepted && userHasErrors) {
                        currentState.legalRequirements.firstOrNull { it.id == legalID }?.errorMessage
                    } else {
                        null
                    }
                }

                // Errors are matched by id against the previous list, so a requirement with no
                // earlier entry gets a null errorMessage.
                LegalRequirementState(
                    id = legalReq.id,
                    label = legalReq.label,
                    linkLabel = legalReq.linkLabel,
                    link = legalReq.link,
                    text = legalReq.text,
                    isAccepted = legalReq.isAccepted,
                    errorMessage = retrieveSpecificError(legalReq.id),
                )
            })
        }
    }
}
