/*
 * Drives the activation landing screen. dismiss shows loading, then waits for a stored preference
 * (read on the IO dispatcher) and for the activation pages before calling showWelcomeScreen.
 * showWelcomeScreen writes the texts, app image, rebrand label and footers into the view's
 * mutableState, then requests the brand's legal requirements. The callbacks for those requirements
 * each end by hiding the progress bar. isLoading is set by onLoadingComplete and cleared by
 * showWelcomeScreen. Footer clicks become view events chosen by the footer's type.
 */
package com.prirero.android.activation.landingpage.presentation

import android.content.ActivityNotFoundException
import android.preference.PreferenceManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.activation.activationpage.presentation.ShowActivationListPage
import app.net.handler.NetworkRequester as DefaultBrandingManager
import app.capture2.CaptureUtils
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.activation.activationpage.presentation.LegalRequirementsLoadCallback
import com.prirero.android.models.ActivationInfo
import app.activation.compose.AppImageState
import app.activation.compose.LeftFooterItem
import app.activation.compose.RightFooterItem
import app.activation.compose.ShowOpenSourceDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.services.AppContainer
import text.StringTable
import timber.log.Timber

/**
 * The branding manager comes from AppContainer; showWelcomeScreen later casts it to
 * DefaultBrandingManager to read baseUrl.
 */
class LandingPagePresenter(landingView: LandingPageStateProvider) : ActivationPagePresenter(landingView,AppContainer.brandingManagerProvider()) {

    /**
     * Starts false and stays false until onLoadingComplete runs; the next showWelcomeScreen resets
     * it.
     */
    private var isLoading = false

    /** The flag onLoadingComplete sets: the landing button then completes the activation at once. */
    val isActivated: Boolean get() = isLoading

    /** The public-app activation code is activated like a typed code; a failure is logged and shown. */
    val activationObserver = Observer<NetworkResult<String>> { result ->
        if (result is NetworkResult.Success) activateByCode(result.data)
        else if (result is NetworkResult.Error) { Timber.e(result.exception); onError(result.exception.message) }
    }

    /** As the universal login does once activated: progress off, then the activation list or the single page. */
    fun completeActivation() {
        // Needs at least one activation page, because the single-page branch reads pages[0].
        view.hideProgressBar()
        // With three pages the list page event is sent; with exactly one, navigation goes to index
        // 0 with that page's type.
        if (CaptureUtils.getActivationInfo().pages.size > 1) view.sendEvent(ShowActivationListPage.INSTANCE)
        else navigateToActivationType(0, CaptureUtils.getActivationInfo().pages[0].type)
    }

    /**
     * Narrows the inherited view so that mutableState, addEvent and lifecycleOwner can be reached
     * without casts.
     */
    override val view: LandingPageStateProvider = landingView

    override fun dismiss() {
        view.showLoading()
        val activationPages = loadActivationInfo()

        // Carries the preference result from the coroutine back to observers on the main thread.
        val isLegalDoc = MutableLiveData<Boolean>()

        // The stored flag is read off the main thread and then published to the observer
        AppContainer.scope.launch{
            // If the key was never stored, false is returned.
            val legalDocument = withContext(Dispatchers.IO) {
                PreferenceManager.getDefaultSharedPreferences(PrireRoApplication.context).getBoolean(StringTable.get(6822), false)
            }
            // postValue is used because this code can run off the main thread, where setValue is
            // not allowed.
            isLegalDoc.postValue(legalDocument)
        }

        // The welcome screen reads the activation info, so it waits for the activation pages too, after their observer
        isLegalDoc.observe(view.lifecycleOwner) { activationPages.observe(view.lifecycleOwner) { showWelcomeScreen() } }
    }

    fun onLoadingComplete() {
        isLoading = true

        view.hideProgressBar()
    }

    /**
     * Clearing isLoading here means the landing button no longer completes the activation at once.
     */
    fun showWelcomeScreen() {
        isLoading = false

        val welcomeTitle: String? = "activation.welcome_screen.welcome_title"
        view.displayTitleText(translateWithI18n(welcomeTitle!!))
        val welcomeText: String? = "activation.welcome_screen.welcome_text"
        view.displayDescriptionText(translateWithI18n(welcomeText!!))
        val welcomeButtonTitle: String? = "activation.welcome_screen.welcome_button_title"
        view.displayButtonText(translateWithI18n(welcomeButtonTitle!!))

        // `or` evaluates both sides, so the cast runs even in universal app mode. Example:
        // universalAppMode false and a non-empty baseUrl select AppImageState(true, false) and
        // show the rebrand label.
        if (CaptureUtils.getActivationInfo().universalAppMode or (brandingManager as DefaultBrandingManager).baseUrl.isNotEmpty()) {
            view.mutableState.update { it.copy(appImageState = AppImageState(true, false)) }
            // Each update copies the latest state, so the label text set two lines below keeps
            // isShow true.
            view.mutableState.update { it.copy(universalAppLabelButtonState = it.universalAppLabelButtonState.copy(isShow = true)) }
            val label: String? = translateWithI18n("rebranding.rebranding_labels.rebrand_button")
            view.mutableState.update { it.copy(universalAppLabelButtonState = it.universalAppLabelButtonState.copy(text = label.orEmpty())) }
        } else {
            view.mutableState.update { it.copy(appImageState = AppImageState(false, true)) }
            view.mutableState.update { it.copy(universalAppLabelButtonState = it.universalAppLabelButtonState.copy(isShow = false)) }
        }

        var leftText: String? = null
        val leftFooter = CaptureUtils.getActivationInfo().leftFooter
        if (leftFooter != null) {
            leftText = leftFooter.title
        }
        // A missing footer passes null to translateWithI18n; a null or empty result leaves the
        // footer text already in the state unchanged.
        leftText = translateWithI18n(leftText)
        if (!leftText.isNullOrEmpty()) {
            // Copying to a val lets the lambda capture a non-null String, since the var cannot be
            // smart-cast inside it.
            val text = leftText
            view.mutableState.update { it.copy(footerState = it.footerState.copy(leftText = text)) }
        }

        var rightText: String? = null
        val rightFooter = CaptureUtils.getActivationInfo().rightFooter
        if (rightFooter != null) {
            rightText = rightFooter.title
        }
        rightText = translateWithI18n(rightText)
        if (!rightText.isNullOrEmpty()) {
            val text = rightText
            view.mutableState.update { it.copy(footerState = it.footerState.copy(rightText = text)) }
        }

        // The centre label's text is set only when the translation is non-empty; the flag is set
        // either way.
        if (CaptureUtils.getActivationInfo().showFoss) {
            view.mutableState.update { it.copy(footerState = it.footerState.copy(shouldShowFossLibraryLabel = true)) }
            val fossText: String? = translateWithI18n("foss.landing_button")
            if (!fossText.isNullOrEmpty()) {
                view.mutableState.update { it.copy(footerState = it.footerState.copy(centerText = fossText)) }
            }
        } else {
            view.mutableState.update { it.copy(footerState = it.footerState.copy(shouldShowFossLibraryLabel = false)) }
        }

        // LegalRequirementsLoadCallback(this) reports back through the overrides below, so every
        // outcome ends in onFinished or onError.
        AppContainer.legalRequirementsManagerProvider().getLegalRequirementsForBrand(resolveBaseUrl(), LegalRequirementsLoadCallback(this),"ActivationPagePresenter")
    }

    fun onLoadingCancelled() {
        view.hideProgressBar()
    }

    /**
     * With a null message no toast appears, but the progress bar is still hidden.
     */
    fun onError(error: String?) {
        if (error != null) view.showToast(error)
        view.hideProgressBar()
    }

    fun onFinished() {
        view.hideProgressBar()
    }

    // The brand's legal requirements, which showWelcomeScreen asks for, end the loading: the welcome button is then enabled.
    override fun showEventPolicy() = onFinished()
    override fun onNoLegalRequirements() = onFinished()
    override fun showLegalRequirementsError(message: String?) = onError(message)


    companion object {
        const val DEFAULT = 0
    }

    /**
     * Does nothing when the activation info has no left footer.
     */
    fun onLeftFooterClicked() {
        CaptureUtils.getActivationInfo().leftFooter?.let { onFooterClicked(it) }
    }

    fun onCenterFooterClicked() = view.addEvent(ShowOpenSourceDialog.INSTANCE)

    fun onRightFooterClicked() {
        CaptureUtils.getActivationInfo().rightFooter?.let { onFooterClicked(it) }
    }

    /**
     * The event depends on the footer's type, not on the side that was clicked: Email gives
     * RightFooterItem, Url gives LeftFooterItem, and any other type adds no event.
     */
    fun onFooterClicked(footer: ActivationInfo.Footer) {
        var type: ActivationInfo.Footer.FooterType? = null
        try {
            type = footer.getType()
            if (type == ActivationInfo.Footer.FooterType.Email) {
                view.addEvent(RightFooterItem(footer))
            } else if (footer.getType() == ActivationInfo.Footer.FooterType.Url) {
                view.addEvent(LeftFooterItem(footer))
            }
        } catch (e: ActivityNotFoundException) {
            // An ActivityNotFoundException raised in this block is logged and not rethrown.
            Timber.e(e.message)
        }
    }
}
