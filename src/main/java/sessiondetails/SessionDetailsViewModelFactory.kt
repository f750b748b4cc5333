package sessiondetails

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.services.AppContainer
import com.prirero.android.offline.sessiondetails.SessionDetailsViewModel

/**
 * Builds the session details view model on the app's connection state and the screen's saved
 * arguments; the key and modelClass are ignored.
 */
class SessionDetailsViewModelFactory(
    owner: SavedStateRegistryOwner,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(owner, bundle) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        SessionDetailsViewModel(AppContainer.offlineManagerProvider(), handle) as T
}
