/*
 * Implements DataCaptureListener in one of two modes, chosen by the constructor. One mode relays
 * mode-added and mode-removed frame events to a context's frameListeners, and the other times the
 * gap between those two events. owner is typed Any, so each branch casts it to the type its
 * constructor stored, which means kind must match how owner was set. Session start and stop events
 * do nothing in either mode.
 */
package app.capture2

import android.os.SystemClock
import app.capture.core.FrameDataWrapper
import timing.FrameTimingTracker
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Kind 0 forwards frame events to the frame listeners of a weakly held context;
 * kind 1 measures how long frames take to process.
 */
class FrameForwarder : DataCaptureListener {

    val owner: Any
    val kind: Int

    constructor(context: CaptureContext) {
        kind = 0
        // A weak reference lets the native side keep this forwarder without keeping the context
        // alive. Once the context is collected, events are dropped.
        owner = WeakReference(context)
    }

    constructor(tracker: FrameTimingTracker) {
        kind = 1
        owner = tracker
    }

    override fun onSessionStart(dataCaptureContext: CaptureContext) {
        when (kind) {
            0 -> {
                // session start — no-op
            }
            else -> {
                // session start — no-op
            }
        }
    }

    override fun onSessionStop(dataCaptureContext: CaptureContext) {
        when (kind) {
            0 -> {
                // session stop — no-op
            }
            else -> {
                // session stop — no-op
            }
        }
    }

    override fun onModeAdded(
        dataCaptureContext: CaptureContext,
        frameData: FrameDataWrapper
    ) {
        when (kind) {
            0 -> {
                // Events that arrive after the context has been collected are ignored.
                val owner = (owner as WeakReference<CaptureContext>).get()
                if (owner != null) {
                    val listeners = owner.frameListeners
                    if (listeners != null) {
                        for (listener in listeners) {
                            listener.onModeAdded(dataCaptureContext, frameData)
                        }
                    }
                }
            }
            else -> {
                // Pairs with onModeRemoved below, which records frameStartMillis. The time elapsed
                // since then is added to lastUpdateMillis, and lastSyncMillis is incremented by
                // one. For example, a start of 1000 and a now of 1016 add 16.
                val tracker = (owner as FrameTimingTracker).frameTimer
                val now = SystemClock.uptimeMillis()
                val start = tracker.frameStartMillis
                // A value of -1 means no start time was recorded, so nothing is counted.
                if (start == -1L) return
                val impl = tracker.stats
                val duration = now - start
                // Both fields change under startLock, so readers see a total and a count that
                // match.
                synchronized(impl.startLock) {
                    impl.lastUpdateMillis += duration
                    val count = impl.lastSyncMillis
                    impl.lastSyncMillis = count + 1
                }
            }
        }
    }

    override fun onModeRemoved(
        dataCaptureContext: CaptureContext,
        frameData: FrameDataWrapper
    ) {
        when (kind) {
            0 -> {
                val owner = (owner as WeakReference<CaptureContext>).get()
                if (owner != null) {
                    val listeners = owner.frameListeners
                    if (listeners != null) {
                        for (listener in listeners) {
                            listener.onModeRemoved(dataCaptureContext, frameData)
                        }
                    }
                }
            }
            else -> {
                val tracker = (owner as FrameTimingTracker).frameTimer
                // Uses uptimeMillis, the same clock that onModeAdded reads, so the two readings
                // can be subtracted.
                tracker.frameStartMillis = SystemClock.uptimeMillis()
            }
        }
    }
}
