/*
 * Bundles several two-argument callbacks in one class, with switchId choosing the case. Cases 0 to
 * 3 only check the argument types and return Unit. Cases 4 and 5 forward to the fragment helpers
 * and return their results. Every other id forwards to LiveStreamViewState.saveState.
 */
package app.compose.lambdas

import blocks.ListRowBlock
import com.prirero.android.leads.lookup.results.details.presentation.LeadLookupResultDetailsFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.spotmanmenu.SpotManMenuComposeFragment
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.ui.livestream.state.LiveStreamViewState

// Two-argument lambdas selected by switchId; cases 0 to 3 are no-op script handlers
class SwitchFunction2(
    val switchId: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument must be non-null in every case, while cases 0 to 3 accept a null
     * AppScriptInfo.
     */
    override fun invoke(a: Any?, b: Any?): Any? = when (switchId) {
        0 -> {
            a as String
            b as AppScriptInfo?
            Unit
        }
        1 -> {
            TopicGap.size
            a as String
            b as AppScriptInfo?
            Unit
        }
        2 -> {
            a as String
            b as AppScriptInfo?
            Unit
        }
        3 -> {
            a as String
            b as AppScriptInfo?
            Unit
        }
        4 -> {
            // The result is whatever this call returns, so the caller sees its value rather than
            // Unit.
            LeadLookupResultDetailsFragment.onIgnoredTextChanged(
                a as Int,
                b as String
            )
        }
        5 -> {
            SpotManMenuComposeFragment.rowKey(
                a as Int,
                b as Row
            )
        }
        else -> {
            // Every id above 5, and any negative id, reaches this branch.
            LiveStreamViewState.saveState(
                a as ListRowBlock,
                b as LiveStreamViewState
            )
        }
    }
}
