package app.compose.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.services.AppContainer
import app.sync.progress.SyncProgress
import com.prirero.android.universalcapture.repository.ProspectsRepository
import app.i18n.TranslationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import com.prirero.android.compose.imagepreview.notifySyncImageFirst
import com.prirero.android.compose.imagepreview.notifySyncImageSecond
import com.prirero.android.compose.imagepreview.updateSyncProgress

class UniversalCaptureViewModel(
    val repository: ProspectsRepository = AppContainer.lazyDependency20.value as ProspectsRepository,
    val translationHelper: TranslationProvider = AppContainer.userSessionServiceProvider(),
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Both arguments come from the saved state, and a missing key gives null.
     */
    val prospectId: String? = savedStateHandle["ARGUMENT_PROSPECT_ID"]
    val uri: String? = savedStateHandle["ARGUMENT_URI"]
    /**
     * The second value is 1 only when ARGUMENT_IS_LOCAL is stored as true; if it is absent or
     * false, the value is 0.
     */
    val _uiState = MutableStateFlow(
        SyncProgress(0, if (savedStateHandle.get<Boolean>("ARGUMENT_IS_LOCAL") == true) 1 else 0, false)
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Uploads the prospect's image kept on the device. The bar shows the upload running; once it
     * went through nothing is pending (total 0, bar hidden), else it stays pending for a retry.
     */
    fun onSyncImage() {
        val id = prospectId ?: return
        var failed = false
        updateSyncProgress(this, SyncProgress(0, 1, true))
        repository.syncRenvoRio(id)
            .catch { failed = true; notifySyncImageSecond(this@UniversalCaptureViewModel) }
            .onCompletion {
                updateSyncProgress(this@UniversalCaptureViewModel, SyncProgress(0, if (failed) 1 else 0, false))
                if (!failed) notifySyncImageFirst(this@UniversalCaptureViewModel)
            }
            .launchIn(viewModelScope)
    }
}
