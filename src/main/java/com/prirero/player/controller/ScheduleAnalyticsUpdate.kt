/*
 * Gathers playback details from the controller's player and sends one statistics report to each
 * listener, then resets the controller's analytics. The wait, the early exit and the timing all go
 * through controller state shared with other calls: pendingCount, lastTimestamp, elapsedMillis and
 * pendingTimeUpdate, which this function reads and clears.
 */
package com.prirero.player.controller

import android.net.Uri
import g7.d0_2
import kotlinx.coroutines.delay
import l7.j_2

private suspend fun scheduleAnalyticsUpdate(
    paused: Boolean,
    isReleasing: Boolean,
    controller: PlayerController
) {
    // Paused or releasing callers report at once, with no wait.
    if (!paused && !isReleasing) {
        // wait 30 seconds before reporting
        delay(30_000)
    }
    val player = controller.player
    val stopped = player.h()
    val elapsed = controller.elapsedMillis
    val timestamp = controller.lastTimestamp
    val count = controller.pendingCount

    // The restart branch clears impressions and elapsed time, so that interval is never reported.
    if (!stopped && !isReleasing) {
        player.V()
        if (!player.h0.g || !player.B()) {
            // not playing: restart the counters and skip the report
            count.set(1)
            timestamp.set(System.currentTimeMillis())
            elapsed.set(0)
            controller.resetAnalytics(hasBandwidthListener = false, hasBandwidthStats = false)

            return
        }
    }

    player.V()
    // Falls back to the entry in the current j_2 item's a.e whose a equals the parsed b.a URI,
    // then to an empty string.
    val content = player.N?.k ?: player.y().let {
        if (it.q()) {
            null
        } else {
            it.n(player.u(), player.a).d
        }.let { mediaItem ->
            (mediaItem as? j_2)?.run {
                val uri = Uri.parse(b.a)
                a.e.find { item -> uri == item.a }?.b?.k
            }
        }
    } ?: ""

    val url = player.y().let {
        if (it.q()) {
            null
        } else {
            it.n(player.u(), player.a).d
        }
    }.let { mediaItem ->
        (mediaItem as? j_2)?.b?.a
    } ?: ""

    // Takes the last path segment up to its first dot, so ".../clip.mp4" gives "clip"; with no
    // segment it uses N.a_4.
    val name = Uri.parse(url).lastPathSegment?.split(".")?.firstOrNull() ?: run {
        player.V()
        player.N?.a_4
    } ?: ""

    player.V()
    var itag = player.N?.i ?: ""
    player.V()
    val vid = player.O
    if (vid != null) {
        // With O present both values are joined, so "a" and "b" give "a,b".
        itag = "${itag},${vid.i}"
    }
    player.V()
    val bitrate = player.N?.h ?: 0
    player.V()
    val size = if (player.N != null) {
        player.V()
        val width = player.N?.q
        player.V()
        "${width}x${player.N?.r}"
    } else {
        ""
    }

    // Read and cleared before the branch below, so the else branch's count.set(0) does not change
    // this report.
    val numberOfImpressions = count.getAndSet(0)

    var totalTime: Int
    if (controller.pendingTimeUpdate || PlayerController.isPlayingContent(player)) {
        controller.pendingTimeUpdate = false
        // Elapsed is overwritten, not added to; the else branch keeps the old elapsed value and
        // only zeroes timestamp and count.
        elapsed.set(System.currentTimeMillis() - timestamp.get())
        timestamp.set(System.currentTimeMillis())
    } else {
        timestamp.set(0)
        count.set(0)
    }
    // Truncates to whole seconds, so 2500 ms gives 2.
    totalTime = (elapsed.getAndSet(0) / 1000).toInt()

    // A sub-second interval with impressions reports 1 second, not 0.
    if (totalTime == 0 && numberOfImpressions > 0)
        totalTime = 1

    controller.hasReportedStatistics = true
    for (listener in controller.listeners) {
        val sessionId = controller.sessionId.get()
        val mediaId = controller.mediaId
        // In seconds: element 3 of N from d0_2.a over f and each b value's a(false), or 0 without
        // stats; otherwise w() / 1000.
        val trackDuration = if (controller.hasBandwidthStats()) {
            val bandwidthStats = controller.bandwidthStats
            (bandwidthStats?.run {
                val sensors = mutableListOf(f) + b.values.map { v -> v.a(false) }
                d0_2.a(*sensors.toTypedArray()).N[3]
            } ?: 0L) / 1000
        } else {
            player.w() / 1000
        }
        listener.sendStatistics(
            sessionId,
            name,
            mediaId,
            content,
            itag,
            size,
            bitrate,
            numberOfImpressions,
            totalTime,
            trackDuration,
            url
        )
    }

    // Runs only after every listener has been sent the report.
    controller.resetAnalytics(hasBandwidthListener = false, hasBandwidthStats = false)
}
