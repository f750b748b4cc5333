/*
 * Groups static helpers used by the capture code. They build a camera preview request and an
 * ImageReader for a frame size, reach the shared logger and activation state, and choose a
 * navigation direction from a source and a destination key. The class itself implements Starter,
 * and its one instance member returns the application singleton.
 */
package app.capture2

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.view.Surface
import app.branding.QrScannerUtils
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoApplication
import com.prirero.android.activation.activationpage.presentation.ActivationPagePresenter
import com.prirero.android.models.ActivationInfo
import app.config3.RemoteConfig
import app.config3.Version
import app.http.HttpTaskBase
import app.http.Starter
import app.https.HttpsResult as TaskResult
import app.core.LoggerHolder
import app.network3.NetworkTypeInterceptor
import app.scan2.FrameSize
import app.services.AppContainer
import text.Bootstrap as ClassInitializer

class CaptureUtils : Starter {

    constructor(value: Any? = null)

    constructor(task: HttpTaskBase, interceptor: NetworkTypeInterceptor)

    constructor(task: HttpTaskBase, interceptor: NetworkTypeInterceptor, result: TaskResult)

    companion object {

        init {
            ClassInitializer.ensureInitialized()
        }

        @JvmStatic
        @Throws(CameraAccessException::class)
        fun createPreviewRequest(
            device: CameraDevice,
            surface: Surface
        ): CaptureRequest {
            // The request targets only the given surface and has flash mode set to 0. Camera
            // access failures reach the caller as CameraAccessException.
            return device.createCaptureRequest(1).apply {
                addTarget(surface)
                set(CaptureRequest.FLASH_MODE, 0)
            }.build()
        }

        @JvmStatic
        fun createImageReader(
            frameSize: FrameSize
        ): ImageReader {
            // Width and height come straight from frameSize. The last argument lets at most two
            // images be acquired from the reader at once, so callers must close each image before
            // a third can be acquired.
            return ImageReader.newInstance(
                frameSize.width,
                frameSize.height,
                35,
                2
            )
        }

        @JvmStatic
        fun getSharedInstance(): LoggerHolder {
            return LoggerHolder.logger.value
        }

        @JvmStatic
        fun getActivationInfo(): ActivationInfo {
            // Throws NullPointerException when the presenter has no activation info.
            return ActivationPagePresenter.activationInfo!!
        }

        @JvmStatic
        fun resolveNavDirections(
            source: String,
            destination: String
        ): NavDirectionsType {
            // The first enum value whose key equals destination wins, and FALLBACK is returned
            // only when none match. For the three feed sources, the remote feed version can
            // override that choice. With version 1.2.0 the comparison against 1.1.0 is positive
            // and NEW_FEED is returned. With 1.0.9 the matching type is returned unchanged.
            for (type in NavDirectionsType.values()) {
                if (type.key == destination) {
                    if (listOf("nav_home_feed", "nav_feed", "nav_post")
                            .contains(source)
                    ) {
                        // The cast throws ClassCastException if the configuration manager is not a
                        // RemoteConfig. A missing or non-string version leaves version null.
                        val config = AppContainer.configurationManager as RemoteConfig
                        val featureFlags = config.featureFlags
                        val feed = featureFlags["feed"] as? Map<*, *>
                        val version = feed?.get("version") as? String

                        val parsed = QrScannerUtils.parseVersion(version)
                        if (parsed.compareVersion(Version(1, 1, 0)) >= 0) {
                            return NavDirectionsType.NEW_FEED
                        }
                    }
                    return type
                }
            }
            return NavDirectionsType.FALLBACK
        }
    }

    val application: PrireRoApplication
        /**
         * The getter is synchronized on this CaptureUtils instance, although it only reads the
         * application's instance field.
         */
        @Synchronized get() = PrireRoApplication.instance
}
