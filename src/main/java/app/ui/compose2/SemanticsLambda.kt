/*
 * Runs one action on its single argument, chosen by caseId. Many cases cast it to g3.q_2 and then
 * apply g3.p_2.a, set a semantics value, or only cast. Cases 8, 10–14 and 21–23 return a computed
 * value, and all others return Unit.
 */
package app.ui.compose2

import android.net.Uri
import android.view.View
import feed.blocks.Block
import app.feed.elements.Element
import app.feed.elements.InlineBlock
import app.feed.elements.LoadMoreAction
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.functions.StepsFunction
import com.prirero.android.homefeed.HomeFeedComposeFragment

/** Semantics blocks and small mapping lambdas, selected by [caseId]. */
class SemanticsLambda(val caseId: Int) : Function1<Any?, Any?> {
    /**
     * An argument of the wrong type throws ClassCastException at the cast, before any other work.
     */
    override fun invoke(p1: Any?): Any {
        when (caseId) {
            0 -> {
                val s = p1 as g3.q_2
                g3.p_2.a(s)
            }
            1 -> {
                val s1 = p1 as g3.q_2
                g3.p_2.a(s1)
            }
            2 -> {
                val s2 = p1 as g3.q_2
                g3.p_2.a(s2)
            }
            3 -> {
                val s3 = p1 as g3.q_2
                g3.p_2.a(s3)
            }
            4 -> {
                // Cases 4, 17, 18, 24–26, 28 and the default only check that the argument is a
                // g3.q_2.
                p1 as g3.q_2
            }
            5 -> {
                val s5 = p1 as g3.q_2
                g3.p_2.a(s5)
                val u = androidx.compose.ui.semantics.c_2.u
                val deleteEvent = "Delete event"
                // Case 5 applies g3.p_2.a like case 0, then passes the fixed text to c_2.u.a.
                u.a(s5, deleteEvent)
            }
            6 -> {
                // Only the String type is checked; the value itself is ignored.
                p1 as String
            }
            7 -> {
                val s7 = p1 as g3.q_2
                androidx.compose.ui.semantics.e_2.f(s7)
            }
            8 -> {
                val v = p1 as View
                return ListNavFragment.getViewTag(v)
            }
            9 -> {
                val s9 = p1 as g3.q_2
                g3.p_2.a(s9)
            }
            10 -> {
                val s10 = p1 as String
                // Uri.encode percent-encodes reserved characters, e.g. "a b" becomes "a%20b".
                return Uri.encode(s10)
            }
            11 -> {
                val error = p1 as Throwable
                return StepsFunction.handleError(error)
            }
            12 -> {
                val block = p1 as Block
                return HomeFeedComposeFragment.itemKey(block)
            }
            13 -> {
                val s13 = p1 as g3.q_2
                return HomeFeedComposeFragment.emptySemantics(s13)
            }
            14 -> {
                val s14 = p1 as g3.q_2
                return HomeFeedComposeFragment.headingSemantics(s14)
            }
            15 -> {
                val collectionInfo = p1 as g3.q_2
                val o15 = androidx.compose.ui.semantics.c_2.o
                // The fixed value -1.0 is passed with the receiver; no value is derived from the
                // argument.
                o15.a(collectionInfo, -1.0f)
            }
            16 -> {
                val s16 = p1 as g3.q_2
                androidx.compose.ui.semantics.e_2.i(s16, 0)
            }
            17 -> {
                p1 as g3.q_2
            }
            18 -> {
                p1 as g3.q_2
            }
            19 -> {
                p1 as androidx.compose.ui.text.f_2
            }
            20 -> {
                p1 as androidx.compose.ui.text.f_2
            }
            21 -> {
                val el = p1 as Element
                // Cases 21 and 22 are identical: true only for a LoadMoreAction, false for any
                // other Element.
                return el is LoadMoreAction
            }
            22 -> {
                val el2 = p1 as Element
                return el2 is LoadMoreAction
            }
            23 -> {
                val el3 = p1 as Element
                // True only when the Element is an InlineBlock.
                return el3 is InlineBlock
            }
            24 -> {
                p1 as g3.q_2
            }
            25 -> {
                p1 as g3.q_2
            }
            26 -> {
                p1 as g3.q_2
            }
            27 -> {
                val s27 = p1 as g3.q_2
                g3.p_2.a(s27)
            }
            28 -> {
                p1 as g3.q_2
            }
            else -> {
                p1 as g3.q_2
            }
        }
        return Unit
    }
}
