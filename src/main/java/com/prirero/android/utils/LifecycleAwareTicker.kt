/*
 * Runs action on a repeating flow timer in scope, but only while the process lifecycle is started.
 * start() registers this observer with ProcessLifecycleOwner and launches the flow, and
 * onStart/onStop flip the shared started flag that each tick checks. Ticks that arrive while
 * stopped are held back and replayed once on the next onStart.
 */
package com.prirero.android.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.Duration

/**
 * A ticker that is CPU cheap: it only runs job when the application is on the foreground.
 */
class LifecycleAwareTicker(private val interval: Long, private val scope: CoroutineScope, internal val action: suspend () -> Unit) : DefaultLifecycleObserver {

    internal var started: Boolean = false
    /**
     * Set when at least one tick fires while stopped, so several missed ticks collapse into a
     * single replay.
     */
    internal var tickPending: Boolean = false
    internal var job: Job? = null

    fun start() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        val period = interval
        val initialDelay = Duration.ZERO
        // period is a Long, so delay treats it as milliseconds, and the zero initialDelay makes
        // the first emission immediate.
        job = flow {
            // Emits once after the initial delay, then once per period
            delay(initialDelay)
            while (true) {
                emit(Unit)
                delay(period)
            }
        }
            .onEach {
                if (!started) tickPending = true
                else scope.launch { action() }
            }
            .launchIn(scope)
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        if (tickPending) {
            scope.launch {
                tickPending = false
                action()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
    }
}
