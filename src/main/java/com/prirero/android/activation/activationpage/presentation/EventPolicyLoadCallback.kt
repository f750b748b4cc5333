/*
 * Routes the outcome of a legal-requirements download for one activation code. On success the
 * event policy dialog is shown with the downloaded requirements. On failure the throwable is
 * logged and a back-end error dialog with a fixed code is shown. When no requirements exist,
 * activation by code runs directly.
 */
package com.prirero.android.activation.activationpage.presentation

import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.LegalRequirementsManager
import timber.log.Timber
import java.util.ArrayList

class EventPolicyLoadCallback(val presenter: ActivationPagePresenter, val activationCode: String) :
    LegalRequirementsManager.LoadLegalRequirementsCallback {
    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        presenter.view.showEventPolicyDialog(activationCode, legalRequirements)
    }

    override fun onDownloadFailed(throwable: Throwable) {
        Timber.e(throwable.toString())
        presenter.view.showBackEndErrorDialog(1721, null)
    }

    override fun onDownloadMissing() {
        presenter.activateByCode(activationCode)
    }
}
