/*
 * Packs many small one-argument callbacks into one class. The constructor's kind picks a branch of
 * invoke, which casts the untyped argument to the type that branch expects. The branch then
 * forwards it to a static handler, computes a small value, or just returns Unit. Apart from kind
 * the instance holds no state, so an instance always runs the same branch. A wrong argument type
 * fails at the cast with ClassCastException.
 */
package app.compose.lambdas

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import com.prirero.android.leads.data.LeadDetailsRepository
import com.prirero.android.ui.diagnostics.DiagnosticsActivity
import com.prirero.android.ui.diagnostics.DiagnosticsKey
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import app.feed.elements.Element
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import app.meeting.ui.MinuteStepTimePickerDialog

// kind selects which lambda body this instance runs
class ActionDispatcher(@JvmField val kind: Int) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // These kinds only check the argument's type by casting it, and return Unit.
        0, 1, 2, 3, 4, 6, 7 -> {
            p1 as SemanticsScope
            Unit
        }
        5 -> {
            androidx.compose.ui.semantics.e_2.f(p1 as SemanticsScope)
            Unit
        }
        8 -> (p1 as Element).javaClass
        9 -> (p1 as Element).javaClass
        10 -> LeadDetailsRepository.onLoadFailed(p1 as Throwable)
        11 -> {
            val minutes = p1 as Int
            MinuteStepTimePickerDialog.minuteStep
            // Kind 11 is a predicate that is true only below 60: 59 passes and 60 does not.
            minutes < 60
        }
        12 -> {
            val minutes = p1 as Int
            MinuteStepTimePickerDialog.minuteStep
            // Kind 12 pads to at least two digits, so 5 becomes "05" while 12 stays "12".
            String.format("%02d", minutes)
        }
        13 -> {
            p1 as Boolean
            Unit
        }
        14 -> {
            androidx.compose.ui.semantics.e_2.f(p1 as SemanticsScope)
            Unit
        }
        15 -> DiagnosticsActivity.onSwitchToggled(p1 as Boolean)
        16 -> DiagnosticsActivity.onKeyClicked(p1 as DiagnosticsKey)
        17 -> LiveStreamViewState.fromList(p1 as List<*>)
        // Kind 18 rethrows the argument itself rather than returning.
        18 -> throw p1 as Throwable
        19 -> {
            val context = p1 as Context
            val view: View = PreviewView(context, null)
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the preview fills its parent in both
            // directions.
            view.layoutParams = ViewGroup.LayoutParams(-1, -1)
            view
        }
        else -> {
            p1 as PreviewView
            Unit
        }
    }
}
