package app.activityresult

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Lifecycle

/**
 * Holds a lifecycle together with a list of observers.
 */
class LifecycleObservers(val lifecycle: Lifecycle) {
    /**
     * Starts empty and, as a plain ArrayList, is not synchronized.
     */
    val observers: ArrayList<LifecycleEventObserver> = arrayListOf()
}
