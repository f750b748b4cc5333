package com.prirero.android.fragments

import androidx.fragment.app.FragmentManager
import com.prirero.android.legalrequirements.LegalRequirements
import com.prirero.android.legalrequirements.LegalRequirementsManager
import extensions.showMessageDialog
import timber.log.Timber

class ActivationLegalCallback(
    private val fragmentManager: FragmentManager,
    private val fragment: ActivationWithScanFragment,
    private val activationCode: String,
) : LegalRequirementsManager.LoadLegalRequirementsCallback {

    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirements>) {
        fragment.showPolicyDialog(
            activationCode,
            legalRequirements,
            fragmentManager
        )
    }

    /**
     * With no legal requirements to accept, activation goes ahead directly and no policy dialog is
     * shown.
     */
    override fun onDownloadMissing() {
        fragmentManager.P()
        fragment.activateByCode(activationCode)
    }

    /**
     * On failure the error is logged and a generic failure dialog is shown. Activation is not
     * attempted.
     */
    override fun onDownloadFailed(e: Throwable) {
        Timber.b("$e")
        fragment.getChildFragmentManager().showMessageDialog(1721, "general.operation_failed")
    }
}
