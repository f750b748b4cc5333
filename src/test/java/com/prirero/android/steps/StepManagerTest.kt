/*
 * Checks StepManager.getNumberOfSteps against a HealthConnectClient built as a dynamic proxy. The
 * proxy answers only aggregate calls and records the request it receives. The test compares that
 * request with a steps-total aggregate over the epoch-second range converted to Instants, and
 * checks the returned range and total. A result without the total metric must give zero steps.
 */
package com.prirero.android.steps

import android.app.Application
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.time.Instant

/** Health steps: the total over a range of epoch seconds, zero when the range has no data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StepManagerTest {

    private var asked: Any? = null

    /**
     * Any method other than aggregate fails the check, so the code under test may make no other
     * client call; a null total builds a result with no metrics at all.
     */
    private fun healthConnect(total: Long?) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HealthConnectClient::class.java)) { _, method, args ->
        check(method.name == "aggregate") { method.name }
        asked = args[0]
        AggregationResult(total?.let { mapOf(StepsRecord.COUNT_TOTAL.metricKey to it) } ?: emptyMap(), emptyMap(), emptySet())
    } as HealthConnectClient

    @Test
    fun stepsAreTotalledOverTheRangeAndAnEmptyRangeCountsZero() = runBlocking {
        val hour = StepManager.getNumberOfSteps(healthConnect(1234), 0, 3600)
        assertEquals(AggregateRequest(setOf(StepsRecord.COUNT_TOTAL), TimeRangeFilter.between(Instant.ofEpochSecond(0), Instant.ofEpochSecond(3600))), asked)
        assertEquals(listOf(0L, 3600L, 1234L), listOf(hour.from, hour.to, hour.steps))
        // An empty result over 0 to 60 s must read as 0 steps rather than failing.
        assertEquals(0L, StepManager.getNumberOfSteps(healthConnect(null), 0, 60).steps)
    }
}
