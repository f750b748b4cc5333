/*
 * Gives the ViewModel provider a PaginatedListViewModel built around the given nav doc; create
 * ignores modelClass and casts to T unchecked.
 */
package paginatedlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.prirero.android.fragments.paginatedlist.PaginatedListViewModel
import com.prirero.android.models.navdoc.DecoratedNavDoc

class PaginatedListViewModelFactory(private val navDoc: DecoratedNavDoc) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>) =
        PaginatedListViewModel(navDoc = navDoc) as T
}
