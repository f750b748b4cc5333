/*
 * Creates AccountEventsViewModel with a SavedStateHandle that the AndroidX saved-state machinery
 * supplies for the owner.
 */
package accountevents

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.events.accounts.presentation.AccountEventsViewModel

internal class AccountEventsViewModelFactory(
    owner: SavedStateRegistryOwner,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(owner, bundle) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Ignores key and modelClass and returns an AccountEventsViewModel for every request, cast
        // to T.
        return AccountEventsViewModel(handle) as T
    }
}
