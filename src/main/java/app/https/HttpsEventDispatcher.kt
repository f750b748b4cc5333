/*
 * Routes HTTPS task events in one of two modes fixed by the constructor. A session context's
 * dispatcher forwards each event to every registered listener. A native-session dispatcher only
 * reports task completion to the session's delegate. The mode field picks the branch on every
 * dispatch, and target holds either the context or a weak reference to the session.
 */
package app.https

import app.http.HttpsEventListener
import app.http.NoneFactor
import app.http.SpeedSource
import app.http.Starter
import app.http.TaskStateEvent
import com.belritra.datacapture.core.internal.module.https.NativeHttpsSession
import java.lang.ref.WeakReference

internal class HttpsEventDispatcher : HttpsEventListener {
    // 0: fans events out to the session's listeners, 1: reports completions to the native session's delegate
    private val mode: Int
    private val target: Any

    constructor(context: HttpsSessionContext) {
        mode = 0
        target = context
    }

    constructor(session: NativeHttpsSession) {
        mode = 1
        // Weak so this dispatcher does not keep the native session alive; once it is collected,
        // events are dropped.
        target = WeakReference(session)
    }

    override fun dispatch(event: Starter) {
        val tag = mode
        when (tag) {
            0 -> {
                val ctx = target as HttpsSessionContext
                for (element in ctx.listeners) {
                    // Any exception from one listener is swallowed so the remaining listeners
                    // still receive the event.
                    runCatching { (element as HttpsEventDispatcher).dispatch(event) }
                }
            }
            else -> {
                val ref = target as WeakReference<NativeHttpsSession>
                val session = ref.get() ?: return
                if (event is TaskStateEvent) {
                    val status = event.state
                    // Only these two state types are reported as a completed task; all other
                    // states are ignored.
                    if (status is SpeedSource || status is NoneFactor) {
                        // With no delegate set there is nobody to tell, so the event is dropped.
                        val delegate = session.delegate ?: return
                        delegate.didComplete(session, event.task)
                    }
                }
            }
        }
    }
}
