/*
 * Presenter that keeps the branding view it is given, plus a branding manager and a translation
 * provider fetched from AppContainer when constructed.
 */
package app.branding2

import app.i18n.TranslationProvider
import app.net.handler.BrandingManager
import app.services.AppContainer

class BrandingPresenter(view: SetBrandingView) : BrandingPresenterContract {

    @JvmField val view: SetBrandingView = view
    @JvmField val brandingManager: BrandingManager = AppContainer.brandingManagerProvider()
    @JvmField val localizer: TranslationProvider = AppContainer.userSessionServiceProvider()

}
