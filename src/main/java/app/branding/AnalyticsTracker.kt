package app.branding

import analytics.AnalyticsConfig
import androidx.fragment.app.FragmentManager
import com.belritra.datacapture.core.source.FrameSourceState
import app.services.AppContainer
import com.prirero.android.dialogs.ErrorDialog
import timber.log.Timber

/**
 * Reports the app's numbered errors (to the log, and to the user in an error dialog), lets go of the
 * analytics services, and holds the scanner panel's running barcode capture.
 */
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

    /** The scanner panel's capture context, barcode capture and camera while it runs. */
    var dataCaptureContext: app.capture2.CaptureContext? = null
    var barcodeCapture: app.barcode.BarcodeCapture? = null
    var camera: app.camera.source.Camera2? = null

    /** Turns the camera off and lets go of the capture. */
    fun onDestroy() {
        camera?.applyDesiredState(FrameSourceState.OFF)
        dataCaptureContext = null
        barcodeCapture = null
        camera = null
    }
}
