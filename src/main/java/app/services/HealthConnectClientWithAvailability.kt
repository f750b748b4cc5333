package app.services

import androidx.health.connect.client.HealthConnectClient

/**
 * A Health Connect client with the SDK status it was created under (HealthConnectClient.SDK_*);
 * the client is null unless the status is SDK_AVAILABLE.
 */
class HealthConnectClientWithAvailability(val client: HealthConnectClient?, val availability: Int)
