package app.services

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PictureInPictureEvents {
    /**
     * tryEmit never suspends, and a value that finds the buffer (one slot per activity) full is dropped.
     */
    val events = MutableSharedFlow<PictureInPictureActivities>(extraBufferCapacity = PictureInPictureActivities.values().size)
    val sharedEvents = events.asSharedFlow()

    fun emitAllActivities() {
        PictureInPictureActivities.values().forEach { events.tryEmit(it) }
    }
}
