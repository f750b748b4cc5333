/*
 * Handles the account-login continue action and builds the observer for the account-existence
 * check. Kind 0 validates the e-mail and, when consent is required, the shared legal requirements.
 * With no errors and a network, it starts the existence check, pairs its LiveData result with the
 * e-mail through ResultPairMapper and delivers it to the presenter's deferredAction observer. Any
 * other kind returns a new AccountResultObserver; the presenter uses kind 1 lazily, so that
 * observer is built once.
 */
package app.accountlogin

import androidx.camera.camera2.internal.AccountResultObserver
import accessibility.AccessibilityAnnouncer
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.i18n.NetworkUtils
import app.services.AppContainer
import app.services.ServiceLocator
import com.prirero.android.activation.accountlogin.login.presentation.ActivationAccountLoginStateProvider
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.ShowNoInternetDialog
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.update

/**
 * Kind 0 validates the form and checks whether the account exists;
 * any other kind creates the observer for the account check.
 */
class AccountLoginLambda(private val presenter: AccountLoginPresenter, private val kind: Int) : () -> Any {

    /**
     * The unchecked casts below assume that checkExists yields LiveData of NetworkResult<Boolean>
     * and that deferredAction holds an observer of e-mail and result pairs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        val presenter = this.presenter
        when (kind) {
            0 -> {
                val listener = presenter.accountLoginView
                // The same view object is also cast to ActivationPageViewModel below, so it must
                // implement both types or the cast throws ClassCastException.
                val loginView = listener as ActivationAccountLoginStateProvider
                val email = loginView.email.value
                // The e-mail is invalid only when it is blank or has no '@'; an input such as "a@"
                // passes and is left to the server check.
                val invalidEmail = email.isBlank() || !email.contains("@")
                val activationType = presenter.activationType
                // Unaccepted requirements are counted only when consent is required, so the count
                // is 0 otherwise.
                val missingConsentCount = if (activationType.requireLegalConsent) {
                    ActivationPagePresenter.legalRequirements.count { !it.isAccepted }
                } else {
                    0
                }
                val missingConsent = activationType.requireLegalConsent && missingConsentCount > 0
                // Validation runs only with a network; offline, the no-internet dialog is shown
                // even for an empty form.
                if (NetworkUtils.isNetworkAvailable() && (invalidEmail || missingConsent)) {
                    val errorMessage = presenter.translate("instantiation.accessibility.required_field")
                    val mutableState = loginView.mutableState
                    if (invalidEmail) {
                        mutableState.update { state ->
                            state.copy(emailInputState = state.emailInputState.copy(errorMessage = errorMessage))
                        }
                    }
                    if (missingConsent) {
                        // Errors go only to state entries whose id matches an unaccepted
                        // requirement in the shared list.
                        val missingIds = ActivationPagePresenter.legalRequirements
                            .filter { !it.isAccepted }
                            .map { it.id }
                        mutableState.update { state ->
                            state.copy(legalRequirements = state.legalRequirements.map { requirement ->
                                if (missingIds.contains(requirement.id)) {
                                    requirement.copy(errorMessage = errorMessage)
                                } else {
                                    requirement
                                }
                            })
                        }
                    }
                    // Example: a blank e-mail and two unaccepted requirements give 1 + 2 = 3
                    // announced errors.
                    val errorCount = (if (invalidEmail) 1 else 0) + missingConsentCount
                    (AppContainer.accessibilityProvider() as AccessibilityAnnouncer).announceErrors(errorCount)
                } else if (NetworkUtils.isNetworkAvailable()) {
                    val pageView = listener as ActivationPageViewModel
                    // Loading is shown before the request, and the result is observed with the
                    // page's lifecycle owner, so delivery stops once that owner is destroyed.
                    pageView.showLoading()
                    (ServiceLocator.accountDataModel.value
                        .checkExists(email, presenter.brandKey, presenter.resolveBaseUrl()) as LiveData<NetworkResult<Boolean>>)
                        .map(ResultPairMapper(email, 0))
                        .observe(
                        pageView.lifecycleOwner,
                        presenter.deferredAction.value as Observer<Pair<String, NetworkResult<Boolean>>>
                    )
                } else {
                    val pageView = listener as ActivationPageViewModel
                    pageView.sendEvent(ShowNoInternetDialog.INSTANCE)
                }
                return Unit
            }
            else -> return AccountResultObserver(presenter, 2)
        }
    }
}
