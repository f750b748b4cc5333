/*
 * Records a round trip for the stored timestamp at the current uptime on a render thread's frame
 * timer, refreshes its estimate, then writes maxSize into the shared LongRef.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import android.os.SystemClock

import camera.texture.CameraTextureRenderThread

import kotlin.jvm.internal.Ref

internal class ElapsedTimeUpdater internal constructor(
    val elapsedRef: Ref.LongRef,
    val timestamp: Long
) : (CameraTextureRenderThread) -> Unit {

    override fun invoke(renderThread: CameraTextureRenderThread) {
        renderThread.apply {
            val timer = frameTimer
            val millis = SystemClock.uptimeMillis()

            // Locks the same frame timer as TimestampRecorder; updateEstimate and the maxSize read
            // run after the lock is released.
            synchronized(timer) {
                timer.directory.recordRoundTrip(timestamp, millis)
            }
            timer.updateEstimate()

            elapsedRef.element = frameTimer.maxSize.toLong()
        }
    }
}
