/*
 * Builds the capture view model with the SavedStateHandle supplied by the saved-state factory base
 * class.
 */
package app.capture

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.prirero.android.universalcapture.ui.UniversalCaptureViewModel

internal class UniversalCaptureViewModelFactory(owner: SavedStateRegistryOwner, bundle: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, bundle) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // modelClass is not checked, so any request yields this model, cast unchecked to T.
        return UniversalCaptureViewModel(
            savedStateHandle = handle,
        )
                as T
    }

}
