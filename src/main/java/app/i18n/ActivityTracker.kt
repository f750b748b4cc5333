package app.i18n

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.prirero.android.PrireRoActivity

/**
 * Only PrireRoActivity instances touch ActivityTracker2.activities; callbacks for other activities do nothing.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Any destroyed PrireRoActivity empties the queue, including one re-created after a
        // configuration change.
        if (activity is PrireRoActivity) {
            ActivityTracker2.activities.clear()
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity is PrireRoActivity) {
            // Only reads the queue; nothing is changed.
            ActivityTracker2.activities
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (activity is PrireRoActivity) {
            // Only reads the queue; nothing is changed.
            ActivityTracker2.activities
        }
    }
}
