/*
 * Coordinates the activation screens: it loads activation info, checks password strength, requests
 * password resets and colours the call-to-action button, and it sends results back through the
 * ActivationView it was given. Network calls return LiveData that the presenter observes on the
 * view's lifecycle owner, using observers built lazily. Those observers call the open hook
 * methods, which do nothing by default until a subclass overrides them. The companion holds the
 * activation info, the current page index and the legal requirements list, and all presenters
 * share them, so navigateToActivationType must set the page index before findActivationType reads
 * it.
 */
package com.prirero.android.activation.activationpage.presentation

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.jnj.prirero.events.R
import com.prirero.android.PrireRoApplication
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import ef.aa_2
import app.i18n.NetworkUtils
import app.i18n.TranslationProvider
import app.capture2.CaptureUtils
import app.net.handler.BrandingManager
import app.net.handler.NetworkRequester
import app.services.AppContainer
import app.services.ServiceLocator
import kotlinx.coroutines.launch

open class ActivationPagePresenter(
    open val view: ActivationView,
    val brandingManager: BrandingManager
) : ActivationPageListener {

    private val translationProvider: TranslationProvider = AppContainer.userSessionServiceProvider()
    private val themeHelper = ThemeHelper.getInstance()

    /**
     * Starts true, so only this presenter's first successful activation info result clears legal
     * acceptance; later reloads leave the user's choices in place.
     */
    private var shouldRefresh = true

    /**
     * An ARGB fallback for the button background, used as the default when theme colours are
     * parsed in dismiss.
     */
    private val defaultButtonColor: String = "#FFFB4F15"

    /**
     * Each observer is built once per presenter, so repeated observe calls reuse the same
     * instance. An error result is treated as a failed login, not as a strength.
     */
    private val passwordStrengthObserver by lazy {
        // Receives the password together with its result, so a success is cached under the
        // password that produced it even when several checks are pending.
        Observer<Pair<String, NetworkResult<DsAccountLoginPasswordCheckResponse>>> { strength ->
            val result = strength.second
            // A Loading result matches neither branch and is ignored.
            if (result is NetworkResult.Error) {
                onLoginFailed()
            } else if (result is NetworkResult.Success) {
                passwordScores[strength.first] = result.data.score
                onPasswordStrength(result.data.score)
            }
        }
    }

    private val resetPasswordObserver by lazy {
        Observer<NetworkResult<DsAccountLoginPasswordRecoveryResponse>> { result ->
            if (result !is NetworkResult.Loading) {
                // A Success whose body has ok false counts as a failure, just like an Error;
                // Loading is skipped so the hooks run only on a final result.
                val success = result is NetworkResult.Success && result.data.ok
                onInput(if (success) aa_2.a(5586) else aa_2.a(5588))
                if (success) showPasswordResetConfirmation() else showError()
            }
        }
    }

    private val activationInfoObserver by lazy {
        Observer<NetworkResult<ActivationInfo>> { result ->
            activationInfo = (result as? NetworkResult.Success)?.data ?: return@Observer
            view.displayDescriptionText(CaptureUtils.getActivationInfo().description)
            val screens = CaptureUtils.getActivationInfo().screens
            // If screens is null, the button label is empty rather than null.
            view.displayButtonText(screens?.path("button")?.path("text")?.asText().orEmpty())
            if (shouldRefresh) {
                removeLegalRequirements()
                shouldRefresh = false
            }
        }
    }

    private val fallbackObserver by lazy {
        Observer<Boolean> { success ->
            onInput(if (success) aa_2.a(5586) else aa_2.a(5588))
        }
    }

    /**
     * Maps each password to its score; checkPasswordStrength reads this cache before asking the
     * server, and only successful checks are stored.
     */
    val passwordScores = HashMap<String, Int>()

    companion object {

        // Companion state lives as long as the process and all presenters share it, so choices
        // made on one screen are visible to the next.
        var activationInfo: ActivationInfo? = null
        var pageIndex: Int = 0
        var legalRequirements = ArrayList<LegalRequirement>()
        // True only when universal mode is off, the app is public and a public URL is set.
        fun isPublicAppOnly(): Boolean =
            !CaptureUtils.getActivationInfo().universalAppMode && CaptureUtils.getActivationInfo().publicApp && CaptureUtils.getActivationInfo().publicAppUrl != null

        fun removeLegalRequirements() {
            // Clears acceptance but keeps the entries, so the user must accept each requirement
            // again.
            legalRequirements.forEach { it.isAccepted = false }
        }

        fun findActivationType(activationTypeString: String): ActivationInfo.ActivationType {
            // Returns the page at pageIndex only when activation info has loaded, the index is in
            // range and the page type matches; otherwise it returns an empty ActivationType. For
            // example, with two pages and pageIndex 2 the empty type comes back.
            if (activationInfo != null && CaptureUtils.getActivationInfo().pages.size > pageIndex) {
                val page = CaptureUtils.getActivationInfo().pages[pageIndex]
                if (page.type == activationTypeString) {
                    return page
                } else {
                    return ActivationInfo.ActivationType()
                }

            } else {
                return ActivationInfo.ActivationType()
            }
        }


        fun saveAcceptedLegalRequirements() {
            // Keeps only accepted entries, and the set removes duplicate ids before storage.
            val ids =
                legalRequirements.filter { it.isAccepted }.map { element -> element.id }.toSet()

            AppContainer.legalRequirementsManagerProvider()
                .storeAppLegalRequirementsAcceptedIds(ids)
        }
    }

    /** openSyncForCode is the extension in ActivationPagePresenterActivateByCode.kt. */
    fun activateByCode(activationCode: String) {
        // Runs on the shared app scope, so the call returns at once and the work does not stop
        // when this presenter goes away.
        AppContainer.scope.launch {
            openSyncForCode(activationCode)
        }
    }

    override fun displayError(activationCode: String) {
        activateByCode(activationCode)
    }

    fun checkPasswordStrength(password: String) {
        // A cached password shows its score at once without observing anything; otherwise each
        // call observes a new mapped LiveData with the same shared observer.
        if (passwordScores.contains(password)) {
            onPasswordStrength(passwordScores[password])
        } else {
            ServiceLocator.passwordDataModel.value.checkPasswordStrength(password)
                .map { password to it }.observe(view.lifecycleOwner, passwordStrengthObserver)
        }
    }

    fun translateOrEmpty(stringId: String): String {
        // A null translation becomes an empty string; translate and localize below also come
        // through here.
        return translationProvider.translate(stringId) ?: ""
    }

    fun translate(stringId: String): String = translateOrEmpty(stringId)

    fun localize(stringId: String): String = translate(stringId)

    fun translateWithI18n(stringId: String?): String {
        // A non-null id is looked up with the activation info i18n table; a null id goes to
        // translateKey with an empty key.
        return if (stringId != null) {
            val i18n = CaptureUtils.getActivationInfo().i18n
            translationProvider.translateOrDefault(stringId, i18n)
        } else {
            translationProvider.translateKey(stringId.orEmpty())
        }
    }

    fun resolveBaseUrl(): String {
        val brandingManager = brandingManager as NetworkRequester
        // The cast throws ClassCastException if brandingManager is not a NetworkRequester; an
        // empty base URL takes the fallback branch.
        val baseUrl: String = if (brandingManager.baseUrl.isNotEmpty()) {
            brandingManager.baseUrl
        } else {
            // Falls back to the built-in default brand
            PrireRoApplication.instance
            "acme"
        }
        return baseUrl
    }

    /**
     * Picks online or offline loading from the current connectivity, observes the resulting
     * LiveData and returns it, because apply hands back its receiver.
     */
    fun loadActivationInfo() = ServiceLocator.activationDataModel.run {
            if (NetworkUtils.isOnline()) {
                loadActivationInfoOnline()
            } else {
                loadActivationInfoOffline()
            }
        }.apply { observe(view.lifecycleOwner, activationInfoObserver) }

    fun showPasswordStrength(passwordStrength: Int?) {
        // The local copy lets the smart cast to BackEndErrorListener work; a view that does not
        // implement it shows nothing.
        val view = view
        if (view is BackEndErrorListener) {
            // Scores 0, 1 and 2 map to low, medium and strong; any other value, null included,
            // shows very strong.
            when (passwordStrength) {
                0 -> view.showBackEndError(R.color.password_strength_1, translateOrEmpty("general.password_check.low"))
                1 -> view.showBackEndError(R.color.password_strength_2, translateOrEmpty("general.password_check.medium"))
                2 -> view.showBackEndError(R.color.password_strength_3, translateOrEmpty("general.password_check.strong"))
                else -> view.showBackEndError(R.color.password_strength_4, translateOrEmpty("general.password_check.very_strong"))
            }
        }
    }

    /**
     * These hooks do nothing by default and subclasses override the ones their screen needs;
     * onPasswordStrength is the only one with a default action.
     */
    open fun onStart() = Unit
    open fun onStop() = Unit
    open fun onResume() = Unit
    open fun onInput(errorText: String?) = Unit
    open fun onDestroy() = Unit
    open fun onPasswordStrength(passwordStrength: Int?) = showPasswordStrength(passwordStrength)
    open fun onBack() = Unit
    open fun onLoginFailed() = Unit
    open fun showError() = Unit
    open fun showEventPolicy() = Unit
    open fun showLegalRequirementsError(message: String?) = Unit
    open fun onNoLegalRequirements() = Unit
    open fun showPasswordResetConfirmation() = Unit

    fun resetPassword(email: String, appSchemeId: String) {
        // The base URL is resolved at call time, so the reset request uses the current branding.
        ServiceLocator.passwordDataModel.value.resetPassword(email, appSchemeId, resolveBaseUrl())
            .observe(view.lifecycleOwner, resetPasswordObserver)
    }

    override fun dismiss() {
        // Without activation screen styling, colours come from the events list navigation bar;
        // otherwise they come from the activation screen button. Each parse passes the preset
        // colour as its default.
        val containerTheme = themeHelper.containerTheme
        val style = containerTheme.activationScreens
        var mainColor = Color.parseColor(defaultButtonColor)
        var mainFontColor = Color.WHITE
        if (style == null) {
            val nav = containerTheme.getNav("eventslist_nav")
            val mainColorString =
                nav.path("navigation_bar").path("background_color").asText()
            mainColor = themeHelper.parseColorOrDefault(mainColor, mainColorString)
            val mainFontColorString =
                nav.path("navigation_bar")
                    .path("title").path("font_color").asText()
            mainFontColor = themeHelper.parseColorOrDefault(mainFontColor, mainFontColorString)
        } else {
            val activationScreens = containerTheme.activationScreens
            val mainColorString = activationScreens.path("button").path("background_color").asText()
            mainColor = themeHelper.parseColorOrDefault(mainColor, mainColorString)
            val mainFontColorString =
                activationScreens.path("button").path("title").path("font_color").asText()
            mainFontColor = themeHelper.parseColorOrDefault(mainFontColor, mainFontColorString)
        }
        view.setButtonColor(mainColor)
        view.setButtonFontColor(mainFontColor)
    }

    fun navigateToActivationType(position: Int, activationType: String) {
        // The index is stored before dispatch so findActivationType reads this page; an unknown
        // type still updates the index but shows nothing.
        pageIndex = position
        when {
            activationType == ActivationInfo.Type.AccountLogin.id ->
                view.showActivationAccountLoginLandingFragment()
            activationType == ActivationInfo.Type.Standard.id ->
                view.showActivationEmailLoginFragment()
            activationType == ActivationInfo.Type.Sso.id ->
                view.showActivationSsoFragment()
            activationType == ActivationInfo.Type.StandardPlus.id ->
                view.showActivationEventLoginFragment()
        }
    }

}
