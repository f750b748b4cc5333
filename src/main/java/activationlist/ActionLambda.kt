/*
 * Runs one of four click actions, chosen by kind, and casts the stored target and argument to the
 * types that kind expects. Kind 0 asks the activation list presenter to navigate to a button's
 * page. Kind 1 sets delete-dialog state. Kind 2 appends an id to pending view-model events. Any
 * other kind broadcasts every target of a row.
 */
package activationlist

import androidx.compose.ui.platform.ComposeView
import com.prirero.android.activation.activationlistpage.presentation.ActivationListPageFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.events.accounts.presentation.AccountEventsFragment
import com.prirero.android.events.accounts.presentation.AccountsFragment
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import app.i18n.ScriptDispatcher
import kotlinx.coroutines.flow.update
import accountevents.UuidIdKey
import app.eventdialog.DeleteEventDialogState

/** Click actions, chosen by [kind]. */
internal class ActionLambda(private val kind: Int, private val target: Any, private val argument: Any) :
  Function0<Unit> {

  /**
   * A kind paired with a target or argument of another type fails with a ClassCastException at the
   * cast.
   */
  override fun invoke() {
    when (kind) {
      0 -> {
        ((target as ActivationListPageFragment).presenter as ActivationListPagePresenter).navigateToActivationType((argument as ActivationButton).activationPageIndex, argument.activationType)
      }

      // Only the dialog field changes, and the rest of the screen state is copied over.
      1 -> {
        (target as AccountEventsFragment).viewModel.mutableScreenState.update { it.copy(deleteEventDialogState = DeleteEventDialogState(appEIDPIDToDelete = (argument as PrireRoEvent).appEIDPID, eventName = argument.eventName)) }
      }

      2 -> {
        (target as AccountsFragment).viewModel.mutableState.update {
          it.copy(
            viewModelEvents = it.viewModelEvents.toMutableList().also {
                // The events are copied into a new list before the append, so the list held by the
                // previous state is left untouched.
                it1 -> it1 += UuidIdKey(value = (argument as String))
            }
          )
        }
      }

      else -> {
        (((target as Row) as ItemRow).target)?.forEach {
                // A null target list sends nothing. Otherwise one broadcast goes out per entry,
                // and all of them use the view's context.
                ScriptDispatcher.sendExecuteBroadcast(
                  (argument as ComposeView).context,
                  it
                )

            }
      }
    }
  }
}
