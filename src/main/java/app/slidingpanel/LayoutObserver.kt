/*
 * Holds a window info tracker and an executor, plus an observer and a coroutine Job that both
 * start as null.
 */
package app.slidingpanel

import androidx.window.layout.WindowInfoTracker
import java.util.concurrent.Executor
import kotlinx.coroutines.Job

class LayoutObserver(
    tracker: WindowInfoTracker,
    val executor: Executor
) {
    var observer: SlidingPanelObserver? = null
    var job: Job? = null
    val tracker: WindowInfoTracker = tracker
}
