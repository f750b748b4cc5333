/*
 * Drives the open-source license screen. On construction it reads licenses.json from assets in a
 * coroutine, drops components whose project names match an exclusion list, stores the parsed data
 * and hands the remaining components to the view. After that it reacts to view events. The
 * showingDetails flag decides whether back returns from a license's HTML detail to the list or
 * closes the dialog. Detail HTML is built from the stored license texts, which are stored just
 * before the list items they are needed for exist.
 */
package com.prirero.android.attributions

import android.content.Context
import android.content.res.Resources
import app.i18n.LocalizedStrings
import com.prirero.android.attributions.data.BlackDuckLicenses
import com.prirero.android.attributions.data.Component
import com.prirero.android.utils.JsonMapperProvider
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.services.AppContainer
import timber.log.Timber

class OpenSourcePresenterImpl(
    val context: Context,
    val view: OpenSourceContract.OpenSourceView)
    : OpenSourceContract.OpenSourcePresenter {

    /**
     * True only between a list click and the next back press; backButtonClicked branches on it.
     */
    private var showingDetails = false
    /**
     * Set only by populateAdapter when loading finishes; getLicenseText reads it, reached only
     * from clicks on items populateAdapter supplied.
     */
    private lateinit var blackDuckLicenses: BlackDuckLicenses

    // Components whose project name contains one of these are left out of the list
    private val unbundledList = listOf("Trove4J", "Netty", "Guava", "Shark", "LeakCanary", "JaCoCo", "Antlr", "Apache", "FindBugs")


    init {
        // Loading starts as soon as the presenter is built in onCreateView, so results may arrive
        // before or after viewReady.
        loadFossLicenses(context)
    }

    companion object {
        const val ASSETS_LICENSE_JSON = "licenses.json"
        const val LINES_BREAK_HTML = "<br><br>"
        const val TITLE_KEY_I18N = "foss.title"
    }


    override fun fossItemClicked(component: Component) {
        showingDetails = true
        view.hideFossList()
        val licenseText = assembleLicenseText(component)
        view.displayFossDetail(licenseText)
        view.displayToolbarTitle(component.projectName)
    }

    fun assembleLicenseText(component: Component): String {
        return getLicenseText(component) + LINES_BREAK_HTML + getCopyrightText(component) + LINES_BREAK_HTML
    }

    /**
     * Compares the component's license with licenseTexts names exactly; the first match wins, and
     * no match gives an empty string.
     */
    fun getLicenseText(component: Component) = blackDuckLicenses.licenseTexts.find { it.name == component.license }?.text ?: ""

    fun getCopyrightText(component: Component) = component.copyright

    override fun backButtonClicked() {
        if (showingDetails) {
            view.hideFossDetail()
            view.displayFossList()
            // Restores the list title that fossItemClicked replaced with the project name.
            view.displayToolbarTitle(findBrandingTranslation(TITLE_KEY_I18N, TITLE_KEY_I18N))
            showingDetails = false
        } else {
            view.dismissView()
        }
    }

    override fun viewReady() {
        view.displayToolbarTitle(findBrandingTranslation(TITLE_KEY_I18N, TITLE_KEY_I18N))
        view.displayFossList()
    }

    override fun closeButtonClicked(){
        view.dismissView()
    }

    fun findBrandingTranslation(key: String, defaultKey: String): String {
        return LocalizedStrings.translateOrDefault(key, defaultKey)
    }

    /**
     * The dispatcher only controls where the asset read and parse run; filtering and
     * populateAdapter run in AppContainer.scope's own context.
     */
    fun loadFossLicenses(context: Context, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        AppContainer.scope.launch {
            // Read and parse the licenses.json asset off the calling thread
            val parsedBlackDuckLicenseData = withContext(dispatcher) {
                val res = getFossLibsLicensesInputStream(context.resources)
                parseResourceInputStreamToBlackDuckLicenses(res)
            }

            val parsedLicenses = parsedBlackDuckLicenseData
                .componentLicenses.filter {
                    // Case-sensitive substring test: "Apache Commons" is dropped, but
                    // "apache-http" is kept.
                    !unbundledList.any { x-> it.projectName.contains(x) }
                }
            // copy keeps every other parsed field and swaps in the filtered list.
            populateAdapter(parsedBlackDuckLicenseData.copy(componentLicenses = parsedLicenses))
        }
    }


    fun getFossLibsLicensesInputStream(resources: Resources): InputStream {
        return resources.assets.open(ASSETS_LICENSE_JSON)
    }

    /**
     * On any parsing exception the error is logged and a default-constructed BlackDuckLicenses is
     * returned, so the exception does not propagate out of the coroutine.
     */
    fun parseResourceInputStreamToBlackDuckLicenses(resourceInputStream: InputStream): BlackDuckLicenses {
        return try {
            JsonMapperProvider.getMapper().readValue(resourceInputStream, BlackDuckLicenses::class.java)
        } catch (e: Exception) {
            logError(e)
            BlackDuckLicenses()
        }

    }


    fun populateAdapter(blackDuckLicenses: BlackDuckLicenses) {
        this.blackDuckLicenses = blackDuckLicenses
        view.initAdapter(blackDuckLicenses.componentLicenses)
    }

    fun logError(e: Throwable) {
        Timber.e(e)
    }

}
