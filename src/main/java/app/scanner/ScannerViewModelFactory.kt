/*
 * Builds the scanner ViewModel with its services from AppContainer and a SavedStateHandle supplied
 * by the saved-state owner.
 */
package app.scanner

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.modules.qrscanner.ScannerViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.services.AppContainer

class ScannerViewModelFactory(owner: SavedStateRegistryOwner, defaultState: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, defaultState) {
    /**
     * key and modelClass are ignored; it always returns a ScannerViewModel cast unchecked to T, so
     * asking for another class fails only when the result is used.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return ScannerViewModel(
            AppContainer.domainManagerProvider(),
            AppContainer.appScriptsExecutorProvider(),
            AppContainer.offlineManagerProvider(),
            handle
        ) as T
    }
}
