/*
 * Stores downloaded legal requirements on the presenter's companion and continues the flow. On
 * success the list is stored and the event policy is shown. When nothing exists, an empty list is
 * stored first, so later readers see no requirements rather than an earlier list. On failure the
 * possibly null message goes to the presenter.
 */
package com.prirero.android.activation.activationpage.presentation

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.LegalRequirementsManager
import java.util.ArrayList

class LegalRequirementsLoadCallback(val presenter: ActivationPagePresenter)  : LegalRequirementsManager.LoadLegalRequirementsCallback {
    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        ActivationPagePresenter.legalRequirements = legalRequirements
        presenter.showEventPolicy()
    }

    override fun onDownloadFailed(throwable: Throwable) {
        presenter.showLegalRequirementsError(throwable.message)
    }

    override fun onDownloadMissing() {
        ActivationPagePresenter.legalRequirements = arrayListOf()
        presenter.onNoLegalRequirements()
    }
}
