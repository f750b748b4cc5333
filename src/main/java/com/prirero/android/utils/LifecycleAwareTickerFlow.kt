package com.prirero.android.utils

import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Creates a flow that emits once after [initialDelay] and then every [tickPeriod].
 */
internal fun tickerFlow(
    initialDelay: Duration,
    tickPeriod: Duration,
): Flow<Unit> = flow {
    // Risk of the drift if collect takes longer than tickPeriod
    delay(initialDelay) // Wait the initial delay first
    emit(Unit)
    // The flow never completes on its own; collection ends only by cancellation. Each delay starts
    // after emit returns.
    while (true) {
        delay(tickPeriod)
        emit(Unit)
    }
}
