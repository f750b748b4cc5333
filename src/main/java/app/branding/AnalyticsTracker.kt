package app.branding

import analytics.AnalyticsConfig

/** Lets go of the analytics services; AnalyticsManager.initialize registers them again. */
object AnalyticsTracker {
    @JvmStatic
    fun release() {
        AnalyticsConfig.manager.services.clear()
    }
}
