// Stand-in for the app-protection SDK's start: no device checks run here; the listener hears
// once that the device is not rooted.
package text

import android.app.Application

object ShieldInit {
    @JvmStatic fun register(application: Application, listener: RootDetectionListener) {
        listener.onRootingEvent(RootingData(false))
    }
}
