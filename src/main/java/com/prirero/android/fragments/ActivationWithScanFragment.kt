/*
 * Handles the two kinds of scan result. A scanned activation code has its prefix looked up for
 * legal requirements under brand "jnj", through ActivationLegalCallback built with the fragment
 * manager, this fragment and the code. showPolicyDialog shows those requirements, and its confirm
 * action runs activateByCode, which navigates to the sync screen with the code. A scanned
 * invitation email instead stores a new email account carrying the invite token, then navigates to
 * the event list.
 */
package com.prirero.android.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.events.eventlist.presentation.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import kotlinx.coroutines.launch
import app.services.AppContainer
import text.StringTable
import app.branding.NavDocArguments
import app.branding.ViewUtils
import java.util.ArrayList

class ActivationWithScanFragment : ActivateScanFragment() {

    override fun onActivationCodeScanned(activationCode: String) {
        activateByCodeOrShowLegalRequirements(activationCode, childFragmentManager)
    }

    @SuppressLint("CheckResult")
    override fun onInvitationEmailScanned(token: String, email: String) {
        // Tied to the view lifecycle, so the work is cancelled if the view is destroyed before it
        // finishes. Navigation waits until addNewAccount returns.
        viewLifecycleOwner.lifecycleScope.launch {
            val newAccount = DBAccount(
                username = email,
                type = DBAccount.Type.Email,
                brandCode = "jnj",
                inviteToken = token
            )
            AppContainer.domainManager.addNewAccount(newAccount)

            findNavController().navigate(
                EventListFragment.navDirection(true),
                NavDocArguments.defaultNavOptions()
            )
        }
    }

    fun activateByCode(activationCode: String) {
        // Only the activation code and SyncParams.openedFromEventList(true) are set; the other
        // slots are passed as null or false.
        val action = SyncFragment.syncFragmentDirections(
            activationCode,
            null,
            null,
            SyncParams.openedFromEventList(true),
            null,
            false
        )

        NavHostFragment.findNavController(this).navigate(action)
    }

    private fun activateByCodeOrShowLegalRequirements(activationCode: String, fm: FragmentManager) {
        // An empty code has no prefix to extract, so a fixed StringTable entry is used as the
        // short code.
        val shortCode = if (activationCode.isNotEmpty()) {
            ViewUtils.getCodePrefix(activationCode)
        } else {
            StringTable.get(5000)
        }
        AppContainer.legalRequirementsManager.getLegalRequirementsForBrandAndShortCode(
            "jnj",
            shortCode,
            ActivationLegalCallback(fm, this, activationCode),
            "ActivationWithScanFragment"
        )
    }

    fun showPolicyDialog(activationCode: String, requirements: ArrayList<LegalRequirement>, fm: FragmentManager) {
        val dialog = EventPolicyDialog.newInstance {
            // Flushes pending transactions on the given manager before navigating away.
            fm.executePendingTransactions()
            activateByCode(activationCode)
        }

        val args = Bundle()
        // LegalRequirement must be Serializable for this to work. The dialog reads the list back
        // from the "legal_requirements" key.
        args.putSerializable("legal_requirements", requirements)
        dialog.arguments = args
        // Shown on parentFragmentManager rather than on the fm argument, which is used only when
        // the dialog is confirmed.
        dialog.show(parentFragmentManager, "event_policy_dialog")
    }
}
