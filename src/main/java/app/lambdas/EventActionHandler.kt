/*
 * Dispatches on a method code fixed at construction, casting the stored target and extra to
 * whatever that branch needs. Code 0 handles an activation result: a present event leads to the
 * sync screen, and otherwise the user goes to the event list or the code starts observing
 * activation state. Every other code looks up the tapped hashtag link on a feed card and passes
 * its action to the callback.
 */
package app.lambdas

import androidx.lifecycle.LiveData
import navigation.NavOptionsFactory
import app.feed.elements.FeedCard
import com.prirero.android.PrireRoActivity
import com.prirero.android.activation.activationpage.presentation.ActivationViewModel
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment

class EventActionHandler(
    private val method: Int,
    private val target: Any,
    private val extra: Any
) : (Any?, Any?) -> Unit{

    override fun invoke(p1: Any?, p2: Any?) {
        when (method) {
            METHOD_SPOT_ME_ACTIVATED -> {
                val prireRo = target as PrireRoActivity
                val activationModel = extra as ActivationViewModel
                // The nullable cast lets a missing event fall through to the fallback branches
                // instead of throwing.
                val prireRoEvent = p1 as PrireRoEvent?
                val hasHome = p2 as Boolean
                val current = prireRoEvent
                if (current != null) {
                    prireRo.navController.navigate(
                        SyncFragment.syncFragmentDirections(current.actCode, current.eid, current.pid, null, null, false),
                        NavOptionsFactory.defaultOptions()
                    )
                } else {
                    if (hasHome)
                        prireRo.navController.navigate(EventListFragment.navDirection(false), NavOptionsFactory.defaultOptions())
                    else {
                        val s = activationModel.lazyState.value as LiveData<Any?>
                        // The activity is the lifecycle owner, so this observer only receives
                        // updates while the activity is active.
                        s.observe(prireRo, PrireRoStateObserver(prireRo, activationModel, 0))
                    }
                }
            }
            else -> {
                val feedCard = target as FeedCard
                @Suppress("UNCHECKED_CAST")
                val callback = extra as (Any?, Any?) -> Any?
                val hashtag = p1 as String
                val position = p2 as Int
                // Matching on both text and start offset picks the tapped occurrence: with "#a" at
                // offsets 0 and 10, position 10 selects the second link.
                val hit = feedCard.listeners.firstOrNull { lnk -> lnk.text == hashtag && lnk.start == position }
                // If there is no matching link or its action is null, the callback is never
                // called.
                hit?.let { found ->
                    found.action?.let { script ->
                        callback.invoke("feed_hashtag", script)
                    }
                }
                Unit
            }
        }
    }

    companion object {
        /**
         * Any other value is treated as a feed hashtag tap.
         */
        private const val METHOD_SPOT_ME_ACTIVATED = 0
    }
}
