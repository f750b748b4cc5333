/*
 * Supplies the event list view model through the saved-state factory, which hands `create` a
 * `SavedStateHandle` tied to the given owner and default bundle.
 */
package app.eventlist.state

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.events.eventlist.presentation.EventListViewModel
import androidx.savedstate.SavedStateRegistryOwner

class EventListViewModelFactory(owner: SavedStateRegistryOwner, bundle: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, bundle) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // `key` and `modelClass` are not consulted; every request gets an `EventListViewModel`
        // cast to T.
        return EventListViewModel(handle) as T
    }
}
