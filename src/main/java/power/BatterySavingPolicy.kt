package power

import timing.FrameTimingTracker
import timing.OperationQueue

/** The battery-saving policy of a capture mode: it measures how long frames take (its tracker) and schedules its work on the given queue. */
class BatterySavingPolicy(val queue: OperationQueue) {
    private val tracker = FrameTimingTracker()

    fun current() = tracker
}
