package app.branding2

import app.i18n.TranslationProvider
import app.net.handler.BrandingManager
import app.services.AppContainer

class BrandingPresenter(view: SetBrandingView) : BrandingPresenterContract {

    private val view: SetBrandingView = view
    /**
     * Both collaborators are fetched from AppContainer once, at construction.
     */
    private val brandingManager: BrandingManager = AppContainer.getBrandingManager()
    private val localizer: TranslationProvider = AppContainer.getUserSessionServiceProvider()

}
