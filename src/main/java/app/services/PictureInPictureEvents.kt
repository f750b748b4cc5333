package app.services

import com.prirero.android.di.PictureInPictureActivities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PictureInPictureEvents {
    /**
     * tryEmit never suspends, and a value that finds the one-slot buffer full is dropped.
     */
    val events = MutableSharedFlow<PictureInPictureActivities>(extraBufferCapacity = 1)
    val sharedEvents = events.asSharedFlow()

    fun emitAllActivities() {
        PictureInPictureActivities.values().forEach { events.tryEmit(it) }
    }
}
