/*
 * Reads the image preview's prospect id and uri from the navigation arguments in the saved state
 * and exposes a read-only progress state; the repository and translation helper default to
 * instances from AppContainer.
 */
package viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.services.AppContainer
import app.sync.progress.SyncProgress
import com.prirero.android.universalcapture.repository.ProspectsRepository
import app.i18n.TranslationProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ImagePreviewViewModel(
    val repository: ProspectsRepository = AppContainer.lazyDependency20.value as ProspectsRepository,
    val translationHelper: TranslationProvider = AppContainer.userSessionServiceProvider(),
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val prospectId: String? = savedStateHandle["ARGUMENT_PROSPECT_ID"]
    val uri: String? = savedStateHandle["ARGUMENT_URI"]
    /**
     * The second value is 1 only when ARGUMENT_IS_LOCAL is stored as true; an absent or false
     * argument gives 0.
     */
    val _uiState = MutableStateFlow(
        SyncProgress(0, if (savedStateHandle.get<Boolean>("ARGUMENT_IS_LOCAL") == true) 1 else 0, false)
    )
    val uiState = _uiState.asStateFlow()
}
