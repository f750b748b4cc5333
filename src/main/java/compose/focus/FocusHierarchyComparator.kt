/*
 * Orders focus nodes by comparing the chains built from their layout nodes through s(). Two nodes
 * are ranked at the first index where their chains differ.
 */
package compose.focus

import androidx.compose.ui.focus.a_2
import androidx.compose.ui.focus.g_2
import layout.requireLayoutNode

object FocusHierarchyComparator : Comparator<g_2> {

    override fun compare(a: g_2, b: g_2): Int {
        if (a_2.j(a) && a_2.j(b)) {
            val aLayoutNode = a.requireLayoutNode()
            val bLayoutNode = b.requireLayoutNode()

            // Without this, identical chains would match at every index and reach the throw.
            if (aLayoutNode == bLayoutNode) return 0

            // Build and compare lists with parents In decreasing order (parent first, child last)
            val aAncestors = mutableListOf<androidx.compose.ui.node.g_2>()
            var aLayoutNodeAncestor: androidx.compose.ui.node.g_2? = aLayoutNode
            while (aLayoutNodeAncestor != null) {
                // Prepending reverses the walk, so the chain ends with the node itself and starts
                // at the last node s() returned before null.
                aAncestors.add(0, aLayoutNodeAncestor)
                aLayoutNodeAncestor = aLayoutNodeAncestor.s()
            }
            val bAncestors = mutableListOf<androidx.compose.ui.node.g_2>()
            var bLayoutNodeAncestor: androidx.compose.ui.node.g_2? = bLayoutNode
            while (bLayoutNodeAncestor != null) {
                bAncestors.add(0, bLayoutNodeAncestor)
                bLayoutNodeAncestor = bLayoutNodeAncestor.s()
            }

            // Traverse zip order and return the order
            val zippedIndices = 0..minOf(aAncestors.size - 1, bAncestors.size - 1)
            for (i in zippedIndices) {
                if (aAncestors[i] != bAncestors[i]) {
                    // Example: chains [R, X, A] and [R, Y, B] match at 0 and differ at 1, so the
                    // result is X.t() compared with Y.t().
                    return aAncestors[i].t().compareTo(bAncestors[i].t())
                }
            }

            // Reached when one chain is a prefix of the other.
            throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.")
        }

        // When a_2.j holds for only one node, that node sorts first; when it holds for neither,
        // they compare equal.
        return when {
            a_2.j(a) -> -1
            a_2.j(b) -> 1
            else -> 0
        }
    }
}
