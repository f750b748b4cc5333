package tracking

/**
 * Keeps analytics events that could not be sent, per event (its appEIDPID), until they are sent.
 */
interface OfflineAnalyticsStorage {

    suspend fun getPendingAnalyticsEvents(appId: String): List<Map<String, Any>>?

    suspend fun storeAnalyticsEvent(appEIDPID: String, event: Map<String, Any>)
}
