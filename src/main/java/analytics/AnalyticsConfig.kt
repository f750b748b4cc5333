package analytics

import app.services.AppContainer
import com.prirero.android.utils.analytics.events.Event

/** Where the app reaches its analytics manager, its session id and the active event's endpoint. */
object AnalyticsConfig {
    @JvmStatic
    val instance: AnalyticsManager
        get() = AnalyticsManagerImpl

    @JvmStatic
    val manager: AnalyticsManager
        get() = AnalyticsManagerImpl

    val tracker: AnalyticsManager
        get() = AnalyticsManagerImpl

    val sessionId: String
        get() = instance.sessionId

    /** The analytics endpoint of the active event; null without one. */
    val endpointId: String?
        get() {
            val repository = AppContainer.domainManagerProvider()
            return if (repository.hasActiveEvent()) repository.getActiveEvent().analyticsEndpoint else null
        }

    @JvmStatic
    fun track(event: Event) = manager.track(event)

    @JvmStatic
    fun sendEvent(event: Event) = manager.track(event)
}
