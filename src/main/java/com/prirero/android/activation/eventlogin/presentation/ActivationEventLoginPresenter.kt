/*
 * Fills the event login screen's state from the StandardPlus activation type and turns a submitted
 * code into a navigation event. dismiss() sets the translated title, description, input hints and
 * labels, button text, legal requirement states and notices, all written into the view, which is
 * the ActivationEventLoginStateProvider passed in. processActivationCode sends an
 * ActivationPlusScreen event, and the hosting fragment turns that event into navigation to the
 * sync screen.
 */
package com.prirero.android.activation.eventlogin.presentation

import app.capture2.CaptureUtils
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageStateProvider
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.ActivationInfo
import app.activation2.ActivationPlusScreen
import app.activation2.EventLoginView
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import legal.LegalRequirementState
import app.services.AppContainer

class ActivationEventLoginPresenter(
    viewModel: ActivationEventLoginStateProvider,
) : ActivationPagePresenter(viewModel, AppContainer.brandingManagerProvider()) {
    override val view: EventLoginView = viewModel
    val legalRequirementsManager = AppContainer.legalRequirementsManagerProvider()
    /**
     * Looked up once at construction; every text in dismiss() and the pax field in
     * processActivationCode come from it.
     */
    private val activationType = findActivationType(ActivationInfo.Type.StandardPlus.id)

    fun processActivationCode(activationCode: String) {
        // The event carries the code and the email currently in the input, read when the coroutine
        // runs.
        AppContainer.scope.launch {
            (view as ActivationEventLoginStateProvider).sendEvent(
                ActivationPlusScreen(
                    activationCode,
                    NodeInfo.ActivationPlus(activationType.paxField, view.email.value),
                ),
            )
        }
    }

    override fun dismiss() {
        // The base colours are applied before legal updates and texts.
        super.dismiss()

        applyLegalRequirementUpdates()

        val title = translate(activationType.title ?: "activation.event_login_screen.title")
        (view as ActivationPageStateProvider).displayTitleText(title)

        val description = translate(activationType.text ?: "activation.event_login_screen.text")
        (view as ActivationPageStateProvider).displayDescriptionText(description)

        // One translated text serves as both the email hint and the email title.
        val emailPlaceholder = translate(activationType.emailPlaceholder ?: "activation.event_login_screen.email_placeholder")
        (view as ActivationEventLoginStateProvider).state.update {
            it.copy(
                emailInputState = it.emailInputState.copy(
                    inputHint = emailPlaceholder,
                    inputTitle = emailPlaceholder,
                ),
            )
        }

        val passwordPlaceholder = translate(activationType.passwordPlaceholder ?: "activation.event_login_screen.password_placeholder")
        view.state.update {
            it.copy(
                passwordInputState = it.passwordInputState.copy(
                    inputHint = passwordPlaceholder,
                ),
            )
        }

        val passwordLabel = translate(activationType.passwordPlaceholder ?: "activation.event_login_screen.password_label")
        view.state.update {
            it.copy(
                passwordInputState = it.passwordInputState.copy(
                    inputTitle = passwordLabel,
                ),
            )
        }

        val buttonLabel = translate(activationType.loginButtonTitle ?: "activation.event_login_screen.login_button_title")
        (view as ActivationPageStateProvider).displayButtonText(buttonLabel)

        (view as ActivationPageStateProvider).hideProgressBar()
        // A null or empty noticesHtml leaves noticesHtmlText unchanged.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let {
            val noticesHtmlText = translateWithI18n(it)
            view.state.update { state ->
                state.copy(
                    noticesHtmlText = noticesHtmlText,
                )
            }
        }
    }

    /**
     * Rebuilds the legal list in the order of legalRequirements and keeps an earlier error only
     * for a requirement that is still not accepted. Example: a requirement with id a that had the
     * error Required and is still unaccepted keeps Required; once it is accepted, or if id a was
     * not in the old list, its error is null. An empty legalRequirements leaves the current list
     * in place.
     */
    fun applyLegalRequirementUpdates() {
        if (legalRequirements.isNotEmpty()) {
            (view as ActivationEventLoginStateProvider).state.update { state ->
                state.copy(
                    legalRequirements = legalRequirements.map {
                        val hasValue = state.legalRequirements.any { lr ->
                            lr.id == it.id
                        }
                        val previousValue = state.legalRequirements.find { lr ->
                            lr.id == it.id
                        }?.errorMessage

                        LegalRequirementState(
                            it.id,
                            it.label,
                            it.linkLabel,
                            it.link,
                            it.text,
                            it.isAccepted,
                            errorMessage = if (!it.isAccepted && hasValue) {
                                if (previousValue != null) {
                                    previousValue
                                } else {
                                    null
                                }
                            } else {
                                null
                            },
                        )
                    },
                )
            }
        }
    }
}
