/*
 * Bridges SearchView text events to AgendaNavFragment: submitting stores the query, hides the
 * keyboard, filters results and drops focus, while clearing a non-empty query stores the empty
 * text and refilters 20 ms later.
 */
package com.prirero.android.fragments.agenda

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.SearchView
import app.i18n.AndroidUtils

class AgendaSearchQueryListener(private val fragment: AgendaNavFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        // Only a change from non-empty to empty text triggers work; ordinary typing changes
        // nothing here.
        if (newText.isEmpty() && (fragment.searchText?.isNotEmpty() ?: false)) {
            fragment.searchText = newText
            Handler(Looper.getMainLooper()).postDelayed(
                { fragment.narrowResults() },
                20
            )
        }

        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        AndroidUtils.hideKeyboard(fragment.activity)
        fragment.searchText = query
        fragment.narrowResults()
        fragment.searchView!!.clearFocus()
        return true
    }
}
