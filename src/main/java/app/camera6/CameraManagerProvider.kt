/*
 * The companion's initializer, run when the class first loads, fetches a system service from the
 * SDK application context as a CameraManager; defaultCameraId is 0.
 */
package app.camera6

import android.hardware.camera2.CameraManager
import app.capture.core.SdkContext
import text.StringTable

abstract class CameraManagerProvider {
    companion object {
        @JvmField
        val defaultCameraId: Int = 0

        init {
            val manager = SdkContext.getAppContext().getSystemService(StringTable.get(644)) as CameraManager
        }
    }
}
