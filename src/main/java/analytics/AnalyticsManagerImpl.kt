/*
 * Holds the analytics state for the whole process in one object. init records the application,
 * starts a fresh session id and registers the service provider. track drops unnamed events, then
 * hands each remaining one first to the listener and then to every registered service in list
 * order.
 */
package analytics

import android.app.Application
import android.content.Context
import app.services.AppContainer
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PendingEvent
import tracking.AnalyticsService
import java.util.UUID

/** The app's one analytics manager; it sends to the event server's analytics endpoint. */
object AnalyticsManagerImpl : AnalyticsManager {
    override var sessionId: String = UUID.randomUUID().toString()
        private set
    override var pendingEvent: PendingEvent? = null
    override var listener: ((Event) -> Unit)? = null
    override val services: MutableList<AnalyticsService> = ArrayList()
    var application: Application? = null
        private set

    override fun init(application: Application) {
        this.application = application
        // Each call to init replaces the session id, so an id read before the call differs from
        // one read after it.
        sessionId = UUID.randomUUID().toString()
        initialize(application)
    }

    override fun initialize(context: Context) {
        // The guard stops repeated init or initialize calls from adding the provider a second
        // time.
        if (services.isEmpty()) {
            services.add(AppContainer.analyticsServiceProvider)
        }
    }

    override fun track(event: Event) {
        if (!AnalyticsManager.isTrackable(event)) return
        listener?.invoke(event)
        for (service in services) {
            service.track(event)
        }
    }
}
