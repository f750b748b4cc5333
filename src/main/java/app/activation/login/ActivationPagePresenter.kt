/*
 * Drives an activation page. It resets the branding input and the button label. On an activate
 * click it either runs a public-app activation or loads legal requirements for the branded base
 * URL. Both paths end by hiding the progress bar and then either showing an error or picking the
 * start page. The branding input lives in the view's mutableState, which is changed only through
 * compare-and-set retry loops.
 */
package app.activation.login

import androidx.lifecycle.Observer
import app.capture2.CaptureUtils
import app.services.ServiceLocator
import app.services.AppContainer
import com.prirero.android.activation.activationpage.presentation.LegalRequirementsLoadCallback
import com.prirero.android.activation.activationpage.presentation.ShowActivationListPage
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter as PagePresenter
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginStateProvider
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult

class ActivationPagePresenter(
    override val view: ActivationUniversalLoginStateProvider
): PagePresenter(view, AppContainer.brandingManagerProvider()) {
    /**
     * Resolved once at construction from the Sso type id; dismiss reads its continueLabel for the
     * button text.
     */
    val activationType: ActivationInfo.ActivationType = findActivationType(ActivationInfo.Type.Sso.id)

    /** Public-app activation: success goes on to the start page, an error is shown. */
    private val observerProvider = lazy {
        Observer<NetworkResult<String>> { result ->
            when (result) {
                is NetworkResult.Success -> onActivationCompleted()
                is NetworkResult.Error -> showLegalRequirementsError(result.exception.message)
                else -> Unit
            }
        }
    }

    override fun dismiss() {
        brandingManager.baseUrl = ""
        val placeholder = translateOrEmpty("rebranding.rebranding_labels.rebrand_placeholder")
        with(view.mutableState) {
            var identity: ActivationUniversalLoginUiState
            var activationUiState: ActivationUniversalLoginUiState
            // Retry loop that re-reads the state and tries again if another writer replaced it
            // between the read and compareAndSet, so no concurrent update is lost; the placeholder
            // fills both hint and title.
            do {
                identity = value
                activationUiState = ActivationUniversalLoginUiState(
                    identity.brandingInputState.copy(inputHint = placeholder, inputTitle = placeholder)
                )
            } while (!compareAndSet(identity, activationUiState))
            val description = translateOrEmpty("rebranding.rebranding_labels.rebrand_subtitle")
            // This second update builds on the first and changes only the description.
            do {
                identity = value
                activationUiState = ActivationUniversalLoginUiState(
                    identity.brandingInputState.copy(inputDescription = description)
                )
            } while (!compareAndSet(identity, activationUiState))
        }
        val continueLabel = translateOrEmpty(activationType.continueLabel ?: "instantiation.continue_button_title")
        view.displayButtonText(continueLabel)
        view.hideProgressBar()
    }

    fun onLoadingFinished() {
        view.hideProgressBar()
    }

    fun onActivateClicked() {
        if (isPublicAppOnly()) {
            view.showLoading()
            ServiceLocator.activationDataModel.activateViaPublicApp().observe(view.lifecycleOwner, observerProvider.value)
        } else {
            AppContainer.legalRequirementsManagerProvider().getLegalRequirementsForBrand(
                resolveBaseUrl(),
                LegalRequirementsLoadCallback(this),
                "ActivationPagePresenter"
            )
        }
    }

    override fun showEventPolicy() {
        view.hideProgressBar()
        chooseStartPage()
    }

    override fun onNoLegalRequirements() = showEventPolicy()

    /**
     * A null message shows no error, but the progress bar is still hidden.
     */
    override fun showLegalRequirementsError(errorMessage: String?) {
        errorMessage?.let { view.showError(it) }
        view.hideProgressBar()
    }

    fun onActivationCompleted() {
        view.hideProgressBar()
        chooseStartPage()
    }

    /**
     * Example: with two pages the list event is sent; with one page the app navigates straight to
     * index 0 with that page's type.
     */
    fun chooseStartPage() {
        if (CaptureUtils.getActivationInfo().pages.size > 1) {
            view.sendEvent(ShowActivationListPage.INSTANCE)
        } else {
            navigateToActivationType(0, CaptureUtils.getActivationInfo().pages[0].type)
        }
    }
}
