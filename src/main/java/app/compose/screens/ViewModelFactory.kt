/*
 * Builds view models bound to a saved-state owner, handing each one the SavedStateHandle created
 * for its key.
 */
package app.compose.screens

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import viewmodels.ImagePreviewViewModel

class ViewModelFactory(
    owner: SavedStateRegistryOwner, arguments: Bundle?
) : AbstractSavedStateViewModelFactory(owner, arguments) {
    override fun <T : ViewModel> create(
        key: String, modelClass: Class<T>, handle: SavedStateHandle
    ): T {
        // Whatever class is requested, an ImagePreviewViewModel is returned under an unchecked
        // cast.
        return ImagePreviewViewModel(savedStateHandle = handle) as T
    }
}
