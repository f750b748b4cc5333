/*
 * Reads the total step count from Health Connect for a window given in epoch seconds. It wraps
 * that count, together with the window bounds, in a StepsRange. permissions lists the read
 * permission the app must hold for that query.
 */
package com.prirero.android.steps

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Instant
import app.legal.StepsRange

object StepManager {

    val permissions: Set<String> = setOf(
        HealthPermission.getReadPermission(StepsRecord::class),
    )

    suspend fun getNumberOfSteps(
        healthConnectClient: HealthConnectClient,
        startEpochSeconds: Long,
        endEpochSeconds: Long
    ): StepsRange {

        val response = healthConnectClient.aggregate(
            AggregateRequest(
                metrics = setOf(StepsRecord.COUNT_TOTAL),
                timeRangeFilter = TimeRangeFilter.between(
                    Instant.ofEpochSecond(startEpochSeconds),
                    Instant.ofEpochSecond(endEpochSeconds)
                )
            )
        )

        // COUNT_TOTAL is absent when no step records fall in the window, so the result reports
        // zero rather than null.
        val steps = response[StepsRecord.COUNT_TOTAL] ?: 0L

        return StepsRange(startEpochSeconds, endEpochSeconds, steps)
    }
}
