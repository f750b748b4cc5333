/*
 * Splits the open-source license screen into a passive view that only shows, hides and fills
 * widgets, and a presenter that receives clicks and lifecycle signals and picks those view calls.
 */
package com.prirero.android.attributions

import com.prirero.android.attributions.data.Component

interface OpenSourceContract {
    interface OpenSourceView {
        fun displayToolbarTitle(title: String)
        fun dismissView()
        fun displayFossList()
        fun hideFossList()
        fun displayFossDetail(htmlContent: String)
        fun hideFossDetail()
        fun initAdapter(componentLicenses: List<Component>)
    }

    interface OpenSourcePresenter {
        fun fossItemClicked(component: Component)
        fun backButtonClicked()
        fun viewReady()
        fun closeButtonClicked()
    }
}
