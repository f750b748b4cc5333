/*
 * Stamps the current uptime against the stored timestamp in the sentTimes maps of both directory
 * and keyLocks on a render thread's frame timer.
 */
package com.belritra.datacapture.core.internal.module.source.api2

import android.os.SystemClock

import camera.texture.CameraTextureRenderThread

import app.timing.TimestampKey

internal class TimestampRecorder internal constructor(
    val timestamp: Long
) : (CameraTextureRenderThread) -> Unit {

    override fun invoke(renderThread: CameraTextureRenderThread) {
        val frameTimer = renderThread.frameTimer
        val millis = SystemClock.uptimeMillis()

        // Both writes happen under the frame timer's lock, the same monitor ElapsedTimeUpdater
        // takes, so neither map is updated without the other.
        synchronized(frameTimer) {
            val sent = frameTimer.directory
            sent.sentTimes[TimestampKey(timestamp)] = millis

            val received = frameTimer.keyLocks
            received.sentTimes[TimestampKey(timestamp)] = millis
        }
    }
}
