/*
 * Packs several composable lambdas into one class, with kind choosing the body that invoke runs.
 * p1 is always cast to Composer and p2 to Int. Kinds 0 and 1 cast p2 but never use it. Both of
 * those kinds set the lowest bit of changed and pass the result through
 * ComposeUtils.updateChangedFlags. The secondary constructor fixes kind to 1, pairing the Boolean
 * with an onClick callback for the back-handler body.
 */
package app.compose.lambdas

import androidx.fragment.app.r_2
import com.prirero.android.ui.livestream.compose.composables.invokeSortingRow
import com.prirero.android.ui.livestream.state.LiveStreamViewState
import app.branding.ComposeUtils
import app.branding.MeetingBookingComposables
import androidx.compose.runtime.Composer

// kind selects which composable body this instance runs
class ComposeLambdaWrapper(
    @JvmField val isFollowing: Boolean,
    @JvmField val lastEvent: Any?,
    @JvmField val changed: Int,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    constructor(isFollowing: Boolean, lastEvent: () -> Unit, changed: Int) : this(isFollowing, lastEvent, changed, 1)

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                r_2.w(lastEvent)
                val composer = p1 as Composer
                p2 as Int
                val updatedChanged = ComposeUtils.updateChangedFlags(changed or 1)
                val composerImpl = composer as Composer
                composerImpl.startRestartGroup(-1976595287)
                // The group is skipped only when bit 0 of the updated flags is clear and the
                // composer is skipping.
                if ((updatedChanged and 1) == 0 && composerImpl.skipping) {
                    composerImpl.skipToGroupEnd()
                }
                val scope = composerImpl.endRestartGroup()
                if (scope != null) {
                    // Registering a fresh kind-0 wrapper with the updated flags lets the runtime
                    // rerun this body, with lastEvent passed as null.
                    scope.updateBlock = ComposeLambdaWrapper(isFollowing, null, updatedChanged, 0)
                }
                throw NullPointerException()
            }
            1 -> {
                val onClick = lastEvent as () -> Unit
                val composer = p1 as Composer
                p2 as Int
                MeetingBookingComposables.backHandler(isFollowing, onClick, composer, ComposeUtils.updateChangedFlags(changed or 1))
                Unit
            }
            else -> (lastEvent as LiveStreamViewState).invokeSortingRow(isFollowing, changed, p1 as Composer, p2 as Int)
        }
    }
}
