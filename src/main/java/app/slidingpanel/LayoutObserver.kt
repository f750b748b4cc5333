package app.slidingpanel

import androidx.window.layout.x_2
import androidx.window.layout.z_2
import java.util.concurrent.Executor
import kotlinx.coroutines.Job

class LayoutObserver(
    tracker: z_2,
    val executor: Executor
) {
    /**
     * Both start null and are assigned after construction.
     */
    var observer: SlidingPanelObserver? = null
    var job: Job? = null
    val tracker: x_2 = tracker
}
