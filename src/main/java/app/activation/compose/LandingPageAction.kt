/*
 * Turns a numeric action id into one landing-page step on the presenter. Instances are
 * Function0<Unit>, so each can be handed out as a no-argument callback that is bound to one action
 * id. The footer ids look up the current activation info when clicked. The activate id picks its
 * path from the presenter's activation state and how many activation pages the info lists.
 */
package app.activation.compose

import app.capture2.CaptureUtils
import app.services.ServiceLocator

import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.ActivationPageViewModel
import com.prirero.android.activation.activationpage.presentation.ShowActivationListPage
import com.prirero.android.activation.activationpage.presentation.ShowActivationUniversalLogin
import com.prirero.android.activation.landingpage.presentation.LandingPagePresenter

/**
 * The actionId is fixed at construction, so one instance always performs the same action; any id
 * outside 0 to 3 falls to universal login.
 */
class LandingPageAction(private val presenter: LandingPagePresenter, private val actionId: Int) : Function0<Unit> {
    override fun invoke() {
        // 0: left footer, 1: open-source dialog, 2: right footer, 3: activate, else: universal login
        when (actionId) {
            0 -> presenter.onFooterClicked(CaptureUtils.getActivationInfo().leftFooter)
            1 -> presenter.view.sendEvent(ShowOpenSourceDialog.INSTANCE)
            2 -> presenter.onFooterClicked(CaptureUtils.getActivationInfo().rightFooter)
            // Precondition: presenter.view must be an ActivationPageViewModel for the cast
            // branches, since the `as` cast throws otherwise.
            3 -> if (presenter.isActivated) {
                (presenter.view as ActivationPageViewModel).showLoading()
                presenter.completeActivation()
            } else if (ActivationPagePresenter.isPublicAppOnly()) {
                (presenter.view as ActivationPageViewModel).showLoading()
                // The view's lifecycle owner scopes this observation, so the presenter's
                // activationObserver gets the public-app activation result only while that owner
                // is active.
                ServiceLocator.activationDataModel.activateViaPublicApp().observe(presenter.view.lifecycleOwner, presenter.activationObserver)
            } else if (CaptureUtils.getActivationInfo().pages.size > 1) {
                (presenter.view as ActivationPageViewModel).sendEvent(ShowActivationListPage.INSTANCE)
            } else {
                // With exactly one page, the activation type is opened directly at index 0 instead
                // of showing the list.
                presenter.navigateToActivationType(0, CaptureUtils.getActivationInfo().pages[0].type)
            }
            else -> (presenter.view as ActivationPageViewModel).sendEvent(ShowActivationUniversalLogin.INSTANCE)
        }
    }
}
