/*
 * Lifecycle listener for an Application in which only the stop event acts, running every
 * registered callback. Callbacks sit in a set backed by a WeakHashMap, so an entry disappears once
 * nothing else references that lambda.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Collections
import java.util.WeakHashMap

/** Invokes every registered callback each time an activity is stopped; the callbacks are held weakly. **/
class StopCallbackRegistry : Application.ActivityLifecycleCallbacks {

    @JvmField
    val callbacks: MutableSet<() -> Unit> =
        Collections.newSetFromMap(WeakHashMap<() -> Unit, Boolean>())

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Iteration locks on the registry because the backing set itself is not synchronized.
        synchronized(this) {
            for (callback in callbacks) {
                callback()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
