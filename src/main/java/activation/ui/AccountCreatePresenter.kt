/*
 * Presents the account-creation page and fills its UI state flow. The activation type is looked up
 * once, at construction, and supplies the labels, messages, button title and notices that dismiss
 * writes into the state. updateLegalRequirements projects the inherited legalRequirements list
 * into LegalRequirementState entries. It keeps an error only on items that are still unaccepted
 * and already had one. showAuthFailed sends an alert and hides the progress bar. lazyAction holds
 * the cached sign-up result observer that AccountCreateAction attaches on submit.
 */
package activation.ui

import app.capture2.CaptureUtils
import app.i18n.LocalizedStrings
import app.services.AppContainer
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.AlertDialogEvent
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.flow.updateAndGet
import legal.LegalRequirementState

class AccountCreatePresenter(
    val email: String,
    view: ActivationAccountCreateStateProvider,
) : ActivationPagePresenter(view, AppContainer.brandingManagerProvider()) {

    val brandKey = "jnj"

    /**
     * Narrows the inherited view to ActivationPageContract; methods cast it back to the state
     * provider or view model as needed.
     */
    override val view: ActivationPageContract = view

    /**
     * Runs during construction, after the superclass constructor, using the base class's
     * findActivationType.
     */
    val activationType: ActivationInfo.ActivationType =
        findActivationType(ActivationInfo.Type.AccountLogin.id)

    // Observer of the sign-up result, created on first use
    val lazyAction = lazy(AccountCreateAction(this, 1))

    /**
     * Order: legal requirements, password labels, the confirmation title, the mismatch message,
     * then the button and notices.
     */
    override fun dismiss() {
        // Reset and the requirement rebuild run only when legal consent is required. Otherwise
        // neither runs.
        if (activationType.requireLegalConsent) {
            removeLegalRequirements()
            updateLegalRequirements()
        }

        // The password label sets the password field's hint and title and the confirmation field's
        // hint; the confirmation title is set separately below.
        val passwordLabel = LocalizedStrings.translateOrDefault(
            activationType.passwordLabel,
            "activation.account_login_screen.password_label"
        )
        (view as ActivationAccountCreateStateProvider).let { stateProvider ->
            stateProvider.state.updateAndGet { currentState ->
                currentState.copy(
                    passwordInputState = currentState.passwordInputState.copy(
                        inputHint = passwordLabel,
                        inputTitle = passwordLabel,
                    ),
                    passwordConfirmationInputState = currentState.passwordConfirmationInputState.copy(
                        inputHint = passwordLabel,
                    ),
                )
            }
        }
        val confirmPasswordLabel = LocalizedStrings.translateOrDefault(
            activationType.confirmPasswordLabel,
            "activation.account_login_screen.confirm_password_label"
        )
        view.let { stateProvider ->
            stateProvider.state.updateAndGet { currentState ->
                currentState.copy(
                    passwordConfirmationInputState = currentState.passwordConfirmationInputState.copy(
                        inputTitle = confirmPasswordLabel,
                    ),
                )
            }
        }
        val passwordNotMatchText = LocalizedStrings.translateOrDefault(
            activationType.hintPasswordKey,
            "activation.account_login_screen.hint_password_match"
        )

        // The same mismatch text that AccountCreateAction sets when the passwords differ.
        view.setMessage(passwordNotMatchText)

        val signupButtonTitle = LocalizedStrings.translateOrDefault(
            activationType.signUpButtonTitle,
            "activation.account_login_screen.signup_button_title"
        )
        (view as ActivationPageViewModel).apply {
            displayButtonText(signupButtonTitle)
            // Clears the loading shown by AccountCreateAction before sign-up.
            hideProgressBar()

            // ifEmpty turns "" into null, so missing or empty notices skip the update and
            // noticesHtmlText keeps its previous value.
            activationType.noticesHtml
                ?.ifEmpty { null }
                ?.let { noticesHtml ->
                    val noticesHtmlText = translateWithI18n(noticesHtml)

                    view.state.updateAndGet { currentState ->
                        currentState.copy(
                            noticesHtmlText = noticesHtmlText
                        )
                    }

                }
        }
    }

    fun onPageIndexChanged(index: Int?) {
        // A null index is ignored and pageIndex keeps its previous value.
        if (index != null) pageIndex = index
    }

    fun updateLegalRequirements() {
        // With no inherited requirements, the UI state is left unchanged.
        if (legalRequirements.isNotEmpty()) {
            (view as ActivationAccountCreateStateProvider).apply {
                state.updateAndGet { currentState ->
                    currentState.copy(
                        legalRequirements = legalRequirements.map { activationType ->
                            val isAccepted = activationType.isAccepted
                            // Same for every item: true whenever the UI already lists any
                            // requirement.
                            val isUnacceptedStateAlreadyTriggered =
                                currentState.legalRequirements.isNotEmpty()
                            // Finds the previous error by id; it is null if the item is new or had
                            // no error.
                            val alreadyHaveError =
                                currentState.legalRequirements.find { it.id == activationType.id }?.errorMessage
                            // Example: an unaccepted item whose earlier UI entry had an error
                            // keeps it. An accepted item, or any item on the first build, gets
                            // null.
                            LegalRequirementState(
                                id = activationType.id,
                                label = activationType.label,
                                linkLabel = activationType.linkLabel,
                                link = activationType.link,
                                text = activationType.text,
                                isAccepted = activationType.isAccepted,
                                errorMessage = if (!isAccepted && isUnacceptedStateAlreadyTriggered && alreadyHaveError != null) {
                                    alreadyHaveError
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

    fun showAuthFailed() {
        run {
            val title = translate("account.auth_failed.title")
            val text = translate("account.auth_failed.text")
            val buttonText = translate("account.auth_failed.button")
            (view as ActivationPageViewModel).apply {
                // The alert event is sent first, then the progress bar from a pending sign-up is
                // hidden.
                sendEvent(AlertDialogEvent(title, text, buttonText))
                hideProgressBar()
            }
        }
    }
}
