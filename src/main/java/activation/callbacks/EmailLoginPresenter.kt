/*
 * Fills the e-mail login page's state when `dismiss` runs. It first refreshes the legal
 * requirements, then reads from the arguments whether this is account activation and picks the
 * matching activation type. The page texts come straight from the argument strings in that case,
 * or are translated from the type's fields with fixed fallback keys otherwise. All state changes
 * go through the view's `stateFlow` by copying the current state, so fields not named in each
 * update are kept.
 */
package activation.callbacks

import android.os.Bundle
import app.capture2.CaptureUtils
import app.services.AppContainer
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.InputState
import com.prirero.android.activation.emaillogin.main.presentation.ActivationEmailStateProvider
import com.prirero.android.models.ActivationInfo
import kotlinx.coroutines.flow.update
import legal.LegalRequirementState

class EmailLoginPresenter(
    private val arguments: Bundle?,
    view: ActivationEmailStateProvider) :
        ActivationPagePresenter(view, AppContainer.brandingManagerProvider()) {

    /**
     * Set only inside `dismiss`, so it reads false until `dismiss` has run.
     */
    var isAccountActivation: Boolean = false
    /**
     * Assigned in both branches of `dismiss`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var activationType: ActivationInfo.ActivationType
    /**
     * The narrower contract type here is why `dismiss` and `updateLegalRequirements` cast to
     * `ActivationEmailStateProvider`.
     */
    override val view: ActivationPageContract = view

    /**
     * Falls back to false when the activation info has no config or the flag is null.
     */
    val isNonUniqueEmailAllowed: Boolean
        get() = CaptureUtils.getActivationInfo().config?.allowNonUniqueEmail ?: false

    /**
     * `super.dismiss()` runs first and the legal requirements are refreshed before any text or
     * input state is changed.
     */
    public override fun dismiss() {
        super.dismiss()

        updateLegalRequirements()

        // Null arguments or a missing key both give false.
        isAccountActivation = arguments?.getBoolean("is_account_activation") ?: false
        // This cast lets the setter calls below compile against `view`, and throws
        // `ClassCastException` if the view is any other kind.
        view as ActivationEmailStateProvider
        if (isAccountActivation) {

            activationType = ActivationPagePresenter.findActivationType(
                ActivationInfo.Type.AccountLogin.id)
            // Account activation shows the argument strings as given, untranslated; an absent key
            // passes "".
            view.setPassword(arguments?.getString("email_hint").orEmpty())
            view.setCode(arguments?.getString("email_label").orEmpty())
            view.setEmail(arguments?.getString("email_description").orEmpty())
            // The two name texts are set only when non-unique e-mails are allowed, matching the
            // name inputs added further down.
            if (isNonUniqueEmailAllowed) {
                view.setConfirmEmail(arguments?.getString("fname_hint").orEmpty())
                view.setConfirmPassword(arguments?.getString("lname_hint").orEmpty())
            }
        } else {
            activationType = ActivationPagePresenter.findActivationType(
                ActivationInfo.Type.Standard.id)
            // Each field falls back to its own fixed key when the activation type leaves it null.
            view.setPassword(translateOrEmpty(activationType.placeholder ?: "activation.email_login_screen.placeholder"))
            view.setCode(translateOrEmpty(activationType.emailLabel ?: "activation.account_login_screen.email_label"))
            view.setEmail(translateOrEmpty(activationType.hint ?: "activation.email_login_screen.hint"))
            if (isNonUniqueEmailAllowed) {
                view.setConfirmEmail(translateOrEmpty(activationType.fnamePlaceholder ?: "activation.email_login_screen.fname_placeholder"))
                view.setConfirmPassword(translateOrEmpty(activationType.lnamePlaceholder ?: "activation.email_login_screen.lname_placeholder"))
            }
        }

        // Name inputs are only shown when several accounts may share one e-mail address
        if (isNonUniqueEmailAllowed) view.stateFlow.update { state ->
            state.copy(textFormInputState = state.textFormInputState.copy(firstNameInputState = state.textFormInputState.firstNameInputState ?: InputState()))
        }
        // Each update keeps an input state that already exists and creates a blank one only when
        // it is null, so calling `dismiss` again does not reset typed values.
        if (isNonUniqueEmailAllowed) view.stateFlow.update { state ->
            state.copy(textFormInputState = state.textFormInputState.copy(lastNameInputState = state.textFormInputState.lastNameInputState ?: InputState()))
        }

        view.apply {
            // The button label uses the same null-fallback pattern as the field texts.
            displayButtonText(translateOrEmpty(activationType.continueLabel ?: "instantiation.continue_button_title"))
            hideProgressBar()

            // A null or empty `noticesHtml` leaves the current notices text untouched.
            activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let { noticesHtml ->
                translateWithI18n(noticesHtml).let {
                    view.stateFlow.update { state -> state.copy(noticesHtmlText = it) }
                }
            }
        }
    }

    /**
     * An empty `legalRequirements` list leaves the state unchanged. Otherwise the state's list is
     * rebuilt in the new list's order, and any old entries without a match are dropped.
     */
    fun updateLegalRequirements() {
        legalRequirements.takeIf { it.isNotEmpty() }?.let { ls ->
            (view as ActivationEmailStateProvider).stateFlow.update { state ->
                state.copy(legalRequirements = ls.map { newLegalRequirement ->
                    LegalRequirementState(
                        newLegalRequirement.id,
                        newLegalRequirement.label,
                        newLegalRequirement.linkLabel,
                        newLegalRequirement.link,
                        newLegalRequirement.text,
                        newLegalRequirement.isAccepted,
                        // A previous error message is kept only while the requirement is still not accepted
                        errorMessage = if (!newLegalRequirement.isAccepted &&
                            state.legalRequirements.isNotEmpty() &&
                            state.legalRequirements.firstOrNull {
                                // Matching is by id and takes the first hit. For example, an
                                // unaccepted requirement "terms" whose old entry had error
                                // "required" keeps "required", but once it is accepted the error
                                // becomes null.
                                it.id == newLegalRequirement.id
                            }?.errorMessage != null) state.legalRequirements.firstOrNull {
                            it.id == newLegalRequirement.id
                        }?.errorMessage else null)
                })
            }
        }
    }
}
