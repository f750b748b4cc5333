package analytics

import android.app.Application
import android.content.Context
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PendingEvent
import tracking.AnalyticsService

/**
 * Tracks the app's analytics events: each event goes to the listener and to every registered
 * service. One session id holds for the life of the process.
 */
interface AnalyticsManager {
    val sessionId: String
    /** An event whose tracking waits for its end, such as the time spent on home. */
    var pendingEvent: PendingEvent?
    var listener: ((Event) -> Unit)?
    val services: MutableList<AnalyticsService>

    fun init(application: Application)

    /** Registers the services again after they were released. */
    fun initialize(context: Context)

    fun track(event: Event)

    companion object {
        /** Only named events are tracked. */
        @JvmStatic
        fun isTrackable(event: Event): Boolean = !event.eventName.isNullOrEmpty()
    }
}
