/*
 * Keeps a domain manager and the author id, which is read once from saved state when the view
 * model is built.
 */
package app.feed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prirero.android.domain.DomainManager
import app.services.AppContainer

class AuthorViewModel(
    val domainService: DomainManager = AppContainer.domainManagerProvider(),
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * This is null when the "ARGS_AUTHOR_ID" argument was not supplied.
     */
    val authorId = savedStateHandle.get<String>("ARGS_AUTHOR_ID")
}
