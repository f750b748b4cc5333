package app.activation.login

import app.activation.info.ActivationInfoProvider
import app.services.ServiceLocator
import app.services.AppContainer
import com.prirero.android.activation.activationpage.presentation.LegalRequirementsLoadCallback
import com.prirero.android.activation.activationpage.presentation.ShowActivationListPage
import com.prirero.android.activation.activationpage.presentation.UnsupportedBlock
import com.prirero.android.activation.universallogin.presentation.ActivationUniversalLoginStateProvider
import com.prirero.android.models.ActivationInfo

class ActivationPagePresenter(
    private val view: ActivationUniversalLoginStateProvider
): UnsupportedBlock(view, AppContainer.brandingManagerProvider()) {
    val activationType: ActivationInfo.ActivationType = activationTypeOf(ActivationInfo.Type.Sso.id)

    override fun showBranding() {
        brandingManager.baseUrl = ""
        val placeholder = translate("rebranding.rebranding_labels.rebrand_placeholder")
        with(view.mutableState) {
            var identity: ActivationUniversalLoginUiState
            var activationUiState: ActivationUniversalLoginUiState
            // Retries until no concurrent update lands between the read and the write, so other
            // changes to the state are not lost.
            do {
                identity = value
                activationUiState = ActivationUniversalLoginUiState(
                    identity.brandingInputState.copy(inputHint = placeholder, inputTitle = placeholder)
                )
            } while (!compareAndSet(identity, activationUiState))
            val description = translate("rebranding.rebranding_labels.rebrand_subtitle")
            // This is a separate atomic update, so observers may briefly see the new hint and
            // title without the new description.
            do {
                identity = value
                activationUiState = ActivationUniversalLoginUiState(
                    identity.brandingInputState.copy(inputDescription = description)
                )
            } while (!compareAndSet(identity, activationUiState))
        }
        // Uses the default continue key when the SSO type has no label of its own.
        val continueLabel = translate(activationType.continueLabel ?: "instantiation.continue_button_title")
        view.displayButtonText(continueLabel)
        view.hideProgressBar()
    }

    override fun onLoadingFinished() {
        view.hideProgressBar()
    }

    override fun onActivateClicked() {
        // With no public app, legal requirements are loaded instead. The result arrives in
        // onLegalRequirementsLoaded or onLegalRequirementsFailed.
        if (isPublicAppAvailable()) {
            view.showProgressBar()
            ServiceLocator.activationDataModel.activateViaPublicApp().observe(lifecycleSource.lifecycleOwner, observerProvider.value)
        } else {
            AppContainer.legalRequirementsManagerProvider().getLegalRequirementsForBrand(
                brandId,
                LegalRequirementsLoadCallback(this),
                "ActivationPagePresenter"
            )
        }
    }

    override fun onLegalRequirementsLoaded() {
        view.hideProgressBar()
        chooseStartPage()
    }

    override fun onLegalRequirementsFailed(errorMessage: String?) {
        // A null message hides the progress bar without showing any error.
        errorMessage?.let { view.showError(it) }
        view.hideProgressBar()
    }

    override fun onActivationCompleted() {
        view.hideProgressBar()
        chooseStartPage()
    }

    fun chooseStartPage() {
        // A single page opens directly. An empty pages list throws at pages[0].
        if (ActivationInfoProvider.activationInfo().pages.size > 1) {
            view.showPage(ShowActivationListPage.INSTANCE)
        } else {
            openPage(0, ActivationInfoProvider.activationInfo().pages[0].type)
        }
    }
}
