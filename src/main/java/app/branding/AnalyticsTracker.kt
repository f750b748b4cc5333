package app.branding

import analytics.AnalyticsConfig
import androidx.fragment.app.FragmentManager
import app.services.AppContainer
import com.prirero.android.dialogs.ErrorDialog
import timber.log.Timber

/** Reports the app's numbered errors (to the log, and to the user in an error dialog) and lets go of the analytics services. */
object AnalyticsTracker {

    /** Logs the error with its number and its translation key. */
    @JvmStatic
    fun trackError(errorCode: Int, i18nKey: String) = Timber.e("Error %d: %s", errorCode, i18nKey)

    /** Shows the translation of i18nKey in an ErrorDialog; OK runs onOk. */
    @JvmStatic
    @JvmOverloads
    fun showErrorDialog(fragmentManager: FragmentManager, errorCode: Int, i18nKey: String, onOk: (() -> Unit)? = null) {
        trackError(errorCode, i18nKey)
        ErrorDialog(onOk).showSelf(fragmentManager, message = AppContainer.userSessionServiceProvider().translate(i18nKey))
    }

    /** Lets go of the analytics services; AnalyticsManager.initialize registers them again. */
    @JvmStatic
    fun release() {
        AnalyticsConfig.manager.services.clear()
    }
}
