@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.health.connect.client.impl

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.feature.HealthConnectFeaturesUnavailableImpl
import androidx.health.platform.client.HealthDataAsyncClient

/** A Health Connect client that talks to the Health Connect app through the bound service client. */
class a_2(client: HealthDataAsyncClient) :
    HealthConnectClient by HealthConnectClientImpl(client, HealthConnectFeaturesUnavailableImpl)
