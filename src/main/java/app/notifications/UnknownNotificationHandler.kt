/*
 * Fallback handler that captures the bundle's text at construction and logs it as an error.
 */
package app.notifications

import android.os.Bundle
import timber.log.Timber

class UnknownNotificationHandler(bundle: Bundle) : BaseNotificationHandler() {

    val description = bundle.toString()

    override fun handle() {
        Timber.e("Unknown notification type. GCM data: $description")
    }
}
