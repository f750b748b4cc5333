package app.scanner

import android.os.Bundle
import androidx.lifecycle.a_2
import androidx.lifecycle.f1_2
import androidx.lifecycle.p1_2
import com.prirero.android.modules.qrscanner.ScannerViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.services.AppContainer

class ScannerViewModelFactory(owner: SavedStateRegistryOwner, defaultState: Bundle?) :
    a_2(owner, defaultState) {
    /**
     * Always builds a ScannerViewModel whatever key or modelClass is asked for; the cast to T is
     * unchecked.
     */
    override fun <T : p1_2> create(key: String, modelClass: Class<T>, handle: f1_2): T {
        return ScannerViewModel(
            AppContainer.domainManagerProvider(),
            AppContainer.appScriptsExecutorProvider(),
            AppContainer.offlineManagerProvider(),
            handle
        ) as T
    }
}
