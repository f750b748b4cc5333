/*
 * Creates AuthorViewModel instances that are backed by saved state for the given registry owner.
 */
package app.feed

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.services.AppContainer

class ViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * This ignores key and modelClass and returns an AuthorViewModel for any request,
     * unchecked-cast to T.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T = AuthorViewModel(domainService = AppContainer.domainManagerProvider(), savedStateHandle = handle) as T
}
