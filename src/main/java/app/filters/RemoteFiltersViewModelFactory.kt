/*
 * Creates the remote-filter view model from the given NavDoc and returns it for any requested
 * model class through an unchecked cast.
 */
package app.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.fragments.paginatedlist.filters.RemoteFiltersViewModel
import com.prirero.android.models.navdoc.NavDoc

internal class RemoteFiltersViewModelFactory(private val navDoc: NavDoc) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RemoteFiltersViewModel(navDoc) as T
    }
}
