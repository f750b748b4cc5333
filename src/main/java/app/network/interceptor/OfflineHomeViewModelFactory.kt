/*
 * Creates OfflineHomeViewModel for a saved-state owner, combining services from AppContainer with
 * the SavedStateHandle that the framework supplies for each new model.
 */
package app.network.interceptor

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.services.AppContainer
import com.prirero.android.offline.OfflineHomeViewModel

class OfflineHomeViewModelFactory(
    owner: androidx.savedstate.SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The key and modelClass are ignored, so every request gets an OfflineHomeViewModel; a wrong
     * type shows up only where the caller uses the result. The offline dependency value is read
     * again on each call.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        @Suppress("UNCHECKED_CAST")
        return OfflineHomeViewModel(
            AppContainer.domainManagerProvider(),
            AppContainer.offlineHomeDependency.value,
            AppContainer.offlineManagerProvider(),
            handle
        )
                as T
    }
}
