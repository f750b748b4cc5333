/*
 * Forwards every search box text change and every submission to the fragment's view model as the
 * new query. A submit also hides the keyboard and clears the view's focus, and returning true
 * marks each event handled.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.appcompat.widget.SearchView
import app.i18n.AndroidUtils

class PaginatedListSearchListener(
    private val fragment: PaginatedListNavFrg,
    private val searchView: SearchView
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        val activity = fragment.activity
        fragment.viewModel.onQueryTextChange(query)

        AndroidUtils.hideKeyboard(activity)
        searchView.clearFocus()

        return true
    }

    override fun onQueryTextChange(query: String): Boolean {
        fragment.viewModel.onQueryTextChange(query)
        return true
    }

}
