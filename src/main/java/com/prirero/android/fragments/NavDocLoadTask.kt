/*
 * Reads the fragment's nav doc id on a background thread. On success it clears the nav doc on the
 * fragment and its nav view, then rebuilds the view.
 */
package com.prirero.android.fragments

import com.prirero.android.models.navdoc.EnumNavDoc
import tasks.BackgroundTask

class NavDocLoadTask(
    private val navFragment: EnumNavFragment,
) : BackgroundTask() {

    override fun doInBackground() {
        // The double-bang operator makes the background step throw if navDoc is already null.
        val enumRetained: EnumNavDoc = navFragment.navDoc!!
        enumRetained.getId()
    }

    override fun onSuccess() {
        navFragment.setNavDoc(null)
        navFragment.navView?.let {
            it.setNavDoc(null)
            it.setupViews()
        }
    }
}
