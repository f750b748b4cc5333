package app.activityresult

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.u_2

/**
 * Holds a lifecycle together with a list of observers.
 */
class LifecycleObservers(val lifecycle: u_2) {
    /**
     * Starts empty and, as a plain ArrayList, is not synchronized.
     */
    val observers: ArrayList<LifecycleEventObserver> = arrayListOf()
}
