/*
 * Handles the result of loading legal requirements before an activation. When requirements arrive,
 * it passes them with the activation code to the fragment's policy dialog. When there are none, it
 * activates directly. On failure, it logs the error and shows a back-end error dialog through the
 * fragment's child fragment manager.
 */
package com.prirero.android.fragments

import androidx.fragment.app.FragmentManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.LegalRequirementsManager
import common.showBackEndErrorDialog
import timber.log.Timber

class ActivationLegalCallback(
    private val fragmentManager: FragmentManager,
    private val fragment: ActivationWithScanFragment,
    private val activationCode: String,
) : LegalRequirementsManager.LoadLegalRequirementsCallback {

    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
        fragment.showPolicyDialog(
            activationCode,
            legalRequirements,
            fragmentManager
        )
    }

    override fun onDownloadMissing() {
        // Queued fragment transactions are applied synchronously before activation starts, so
        // activation runs against the settled fragment state.
        fragmentManager.executePendingTransactions()
        fragment.activateByCode(activationCode)
    }

    override fun onDownloadFailed(e: Throwable) {
        Timber.e("$e")
        showBackEndErrorDialog(fragment.childFragmentManager, 1721, "general.operation_failed")
    }
}
