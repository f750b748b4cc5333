/*
 * Holds a mutable BringIntoViewRequester on a modifier node that never invalidates itself. On
 * attach and detach, it passes itself to the requester's member a when the requester is a
 * BringIntoViewRequesterImpl. Requesters of any other type receive no calls from this node.
 */
package relocation

import androidx.compose.foundation.relocation.BringIntoViewRequesterImpl
import modifier.ModifierNode

internal class BringIntoViewNode(
    var requester: BringIntoViewRequester
) : ModifierNode() {

    override fun shouldAutoInvalidate(): Boolean = false

    // re-registers this node with the current requester
    override fun onAttach() {
        requester.apply {
            if (this is BringIntoViewRequesterImpl) {
                a.m(this@BringIntoViewNode)
            }
        }
        // The check is repeated for the second call, so a requester of another type is skipped by
        // both calls.
        requester.apply {
            if (this is BringIntoViewRequesterImpl) {
                a.b(this@BringIntoViewNode)
            }
            this@BringIntoViewNode.requester = this
        }
    }

    override fun onDetach() {
        // Detach makes only the first of the two calls from onAttach.
        requester.apply {
            if (this is BringIntoViewRequesterImpl) {
                a.m(this@BringIntoViewNode)
            }
        }
    }
}
