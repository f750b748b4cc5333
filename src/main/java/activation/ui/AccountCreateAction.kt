/*
 * Checks the account-creation form and starts sign-up, or builds the observer for the sign-up
 * result. In mode 0 it reads both password fields from the presenter's view and counts unaccepted
 * legal requirements from ActivationPagePresenter.legalRequirements. When everything is filled and
 * accepted, it compares the passwords and, on a match, shows loading and observes signUp with the
 * presenter's cached observer. Otherwise it marks each gap with a required-field error and
 * announces the error count. The presenter's lazyAction is itself this class in mode 1, so the
 * result observer also comes from here. The view must be both a state provider and an
 * ActivationPageViewModel, or the casts throw.
 */
package activation.ui

import accessibility.AccessibilityAnnouncer
import androidx.camera.camera2.internal.AccountResultObserver
import androidx.lifecycle.Observer
import app.i18n.LocalizedStrings
import app.services.AppContainer
import com.prirero.android.activation.accountlogin.create.presentation.ActivationAccountCreateStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import kotlinx.coroutines.flow.updateAndGet
import app.services.ServiceLocator
import text.StringTable

/**
 * Mode 0 validates the form and submits the sign-up; any other mode builds the observer
 * for the sign-up result.
 */
class AccountCreateAction(
    val presenter: AccountCreatePresenter,
    val mode: Int,
) : () -> Any {

    /**
     * The return value is Unit for mode 0, so callers rely on it only for side effects. Other
     * modes return the result of AccountResultObserver(presenter, 1).
     */
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // A view that is not an ActivationAccountCreateStateProvider throws
                // ClassCastException here, before any state changes.
                val stateProvider = presenter.view as ActivationAccountCreateStateProvider
                val password = stateProvider.password.value
                val passwordConfirmationValue = stateProvider.passwordConfirmation.value

                // isBlank treats whitespace-only input such as "   " as not filled.
                val isPasswordNotFilled = password.isBlank()
                val isPasswordConfirmationNotFilled = passwordConfirmationValue.isBlank()

                val requirements = ActivationPagePresenter.legalRequirements
                // Example: three requirements with one accepted gives 2, so
                // isAnyRequirementNotAccepted is true.
                val nbOfUnAcceptedRequirements = requirements.count { !it.isAccepted }
                val isAnyRequirementNotAccepted = nbOfUnAcceptedRequirements > 0

                val stateData = stateProvider.state

                // Starts true so a match leaves it set; only the mismatch branch clears it, which
                // gates the sign-up call.
                var isPasswordMatchingConfirmationPassword = true
                // Passwords are compared only when both fields are filled and every requirement is
                // accepted; any gap goes to the error branch instead.
                if (isPasswordNotFilled.not() &&
                    isPasswordConfirmationNotFilled.not() &&
                    isAnyRequirementNotAccepted.not()
                ) {
                    val creationPassword = stateProvider.password.value
                    val confirmationPassword = stateProvider.passwordConfirmation.value
                    // contentEquals compares characters, so "abc" and "abc" match while "abc" and
                    // "abd" take the mismatch branch.
                    if (confirmationPassword.isNotBlank() && confirmationPassword.contentEquals(creationPassword)) {
                        // updateAndGet may rerun the lambda if the state changes at the same time,
                        // so the lambda only copies; its returned state is not used.
                        stateData.updateAndGet { uiState ->
                            uiState.copy(
                                passwordConfirmNotMatchText = StringTable.get(3483)
                            )
                        }
                    } else {
                        // The mismatch text comes from the activation type's hint key, with the
                        // fixed key string passed as the default.
                        val passwordNotMatchText = LocalizedStrings.translateOrDefault(
                            presenter.activationType.hintPasswordKey,
                            "activation.account_login_screen.hint_password_match"
                        )
                        stateProvider.setMessage(passwordNotMatchText)
                        isPasswordMatchingConfirmationPassword = false
                    }
                    if (isPasswordMatchingConfirmationPassword) {
                        // Second cast: the same view must also implement ActivationPageViewModel.
                        val pageViewModel = (presenter.view as ActivationPageViewModel)
                        pageViewModel.showLoading()

                        // lazyAction.value runs AccountCreateAction(presenter, 1) on first access
                        // and caches the observer, so every submit attaches the same observer
                        // instance to the new result.
                        ServiceLocator.accountDataModel.value.signUp(
                            presenter.email,
                            stateProvider.password.value,
                            presenter.resolveBaseUrl(),
                            presenter.brandKey
                        )
                            .observe(pageViewModel.lifecycleOwner, presenter.lazyAction.value as Observer<Any?>)
                    }
                } else {
                    // One translated text is shared by every flagged field and requirement.
                    val errorText = presenter.translate(
                        "instantiation.accessibility.required_field"
                    )
                    if (isAnyRequirementNotAccepted) {
                        val unacceptedRequirementIds = requirements
                            .filter { it.isAccepted.not() }
                            .map { it.id }

                        // Maps the UI state's list, not the presenter's. Example: unaccepted ids
                        // [b] over [a, b] sets b's error and leaves a, including any earlier
                        // error, as it was.
                        stateData.updateAndGet { uiState ->
                            uiState.copy(
                                legalRequirements = uiState.legalRequirements.map { requirement ->
                                    if (unacceptedRequirementIds.contains(requirement.id)) {
                                        requirement.copy(
                                            errorMessage = errorText,
                                        )
                                    } else {
                                        requirement
                                    }
                                }
                            )
                        }
                    }


                    // Only blank fields get an error here; errors already on filled fields are not
                    // cleared.
                    if (isPasswordNotFilled) {
                        stateData.updateAndGet { uiState ->
                            uiState.copy(
                                passwordInputState = uiState.passwordInputState.copy(
                                    errorMessage = errorText,
                                )
                            )
                        }
                    }
                    if (isPasswordConfirmationNotFilled) {
                        stateData.updateAndGet { uiState ->
                            uiState.copy(
                                passwordConfirmationInputState = uiState.passwordConfirmationInputState.copy(
                                    errorMessage = errorText,
                                )
                            )
                        }
                    }
                    val nbOfErrorOnInputs = listOf(
                        isPasswordNotFilled,
                        isPasswordConfirmationNotFilled,
                    ).count { it }
                    // Example: both fields blank and two unaccepted requirements announce 4
                    // errors.
                    val errorsCount = nbOfErrorOnInputs + nbOfUnAcceptedRequirements
                    (AppContainer.accessibilityProvider() as AccessibilityAnnouncer).announceErrors(errorsCount)

                }
                return Unit
            }
            else -> return AccountResultObserver(presenter, 1)
        }
    }
}
