package tracking

import com.prirero.android.utils.analytics.events.Event

/**
 * A destination for analytics events: the analytics manager hands every tracked event to each
 * registered service.
 */
interface AnalyticsService {

    /** True when the service took the event on. */
    fun track(analyticEvent: Event): Boolean

    /** Sends the events stored for [appId] while the device was offline. */
    suspend fun trackPendingOfflineEvents(appId: String)

    /** Lets go of what the service holds; the manager drops the service afterwards. */
    fun release() {}
}
