/*
 * Carries a suspend AsyncActor.Scope block, its acknowledgement deferred, an optional prior
 * Outcome and the caller's context.
 */
package app.flow

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.CoroutineContext

internal class SendMessage<T>(
    val block: suspend AsyncActor.Scope<T>.() -> Unit,
    val ack: CompletableDeferred<Unit>,
    val previous: Outcome<T>?,
    val callerContext: CoroutineContext
) : Message<T>()
