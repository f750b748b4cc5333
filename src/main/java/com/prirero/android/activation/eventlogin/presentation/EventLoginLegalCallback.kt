/*
 * Routes the outcome of loading legal requirements for an activation code. Downloaded requirements
 * open the event policy dialog, no requirements found continues straight to processActivationCode,
 * and a failure is logged and shown as a back-end error dialog.
 */
package com.prirero.android.activation.eventlogin.presentation

import com.prirero.android.activation.activationpage.presentation.ActivationPageStateProvider
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import timber.log.Timber

class EventLoginLegalCallback(
    private val presenter: ActivationEventLoginPresenter,
    private val activationCode: String
) : LegalRequirementsManager.LoadLegalRequirementsCallback {

    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        (presenter.view as ActivationPageStateProvider).showEventPolicyDialog(activationCode, legalRequirements)
    }

    override fun onDownloadMissing() {
        // With no requirements to accept, the code goes straight on toward the sync screen.
        presenter.processActivationCode(activationCode)
    }

    /**
     * The exception is only logged; the dialog is not given the error itself.
     */
    override fun onDownloadFailed(e: Throwable) {
        Timber.e(e.toString())
        (presenter.view as ActivationPageStateProvider).showBackEndErrorDialog(1721, null)
    }
}
