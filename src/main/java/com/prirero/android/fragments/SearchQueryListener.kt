/*
 * Routes SearchView query events to one of two fragments, chosen by the integer function. A value
 * of 0 casts the fragment to ListNavFragment and any other value casts it to
 * BlocksListNavFragment. The list fragment re-runs searchingQuery on every keystroke and on
 * submit. The blocks fragment only stores the typed text while it changes, and runs search on
 * submit after a connectivity check. Both callbacks return true, so the view treats each event as
 * handled.
 */
package com.prirero.android.fragments

import androidx.appcompat.widget.SearchView
import com.prirero.android.dialogs.NoInternetDialog
import app.i18n.AndroidUtils
import app.i18n.NetworkUtils

/**
 * Combines calls from [SearchView.OnQueryTextListener] interface
 * into one object to be used by both [ListNavFragment] and [BlocksListNavFragment].
 */
class SearchQueryListener(
    val fragment: ScrollableNavFragment<*, *>,
    val function: Int,
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        when (function) {
            // Text changes that arrive before the list fragment has a navView are ignored, so
            // searchQuery keeps its previous value.
            0 -> (fragment as ListNavFragment).takeIf { null != it.navView }?.apply {
                searchQuery = newText
                searchingQuery()
            }

            else -> (fragment as BlocksListNavFragment).apply {
                searchQuery = newText
            }
        }
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        when (function) {
            0 -> (fragment as ListNavFragment).apply {
                AndroidUtils.hideKeyboard(activity)

                searchQuery = query
                searchingQuery()
                searchView!!.clearFocus()
                showFilterMenuItem()
            }

            else -> (fragment as BlocksListNavFragment).apply blocksList@{
                AndroidUtils.hideKeyboard(activity)
                // When offline, no search runs; the no-internet dialog gets a BlocksListCallback
                // bound to this fragment instead.
                if (!NetworkUtils.isConnected()) {
                    NoInternetDialog().apply {
                        noInternetDialogListener = BlocksListCallback(this@blocksList)
                    }.show(fragmentManager!!, "no_internet_dialog")
                } else {
                    // This searches with the searchQuery stored by onQueryTextChange, not with the
                    // submitted query argument.
                    search(searchQuery)
                    searchView!!.clearFocus()
                }
            }
        }
        return true
    }
}
