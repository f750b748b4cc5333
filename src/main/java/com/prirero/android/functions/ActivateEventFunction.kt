/*
 * Starts event activation by navigating to the sync screen, either directly from the parameters or
 * after searching the user's invitations. When an activation code or the deeplink flag is present,
 * it navigates at once. Otherwise, given a non-empty eid and pid, it launches a coroutine that
 * asks for invitations under each email or account-login account. It then navigates with the first
 * invitation matching both ids. The loading dialog is hidden before navigating on both paths.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.services.AppContainer
import sync.loading.SyncFragmentAction

// Collects all possible invitations found under all accounts and tries to find a match with given EID and PID.
class ActivateEventFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // A missing or non-Boolean deeplink entry counts as false.
        val isDeeplink = parameters["deeplink"] as? Boolean ?: false
        val activationCode = parameters["actcode"] as? String
        val eid = parameters["eid"] as? String
        val pid = parameters["pid"] as? String

        // A deeplink navigates even when the activation code is null; the invitation search runs
        // only when there is neither a code nor a deeplink.
        if (activationCode != null || isDeeplink) {
            hideLoading(fragment)
            activateEvent(fragment, activationCode, eid, pid, isDeeplink)
        } else {
            // With no code and an empty or missing eid or pid, nothing happens and the loading
            // dialog is left as it is.
            if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
                AppContainer.scope.launch {
                    val domainRepository = AppContainer.domainManagerProvider()
                    val accountTypes = arrayOf(DBAccount.Type.Email, DBAccount.Type.AccountLogin)
                    val filteredAccounts =
                        domainRepository.getAccountsFlow().first().filter { account -> account.type in accountTypes }

                    val invitations = mutableListOf<Invitation>()
                    filteredAccounts.forEach { account ->
                        val token = account.token ?: ""
                        val result: NetworkResult<Any> = domainRepository.postInvitation(token)
                        if (result is NetworkResult.Success) {
                            val resultInvitation = (result.data as InvitationResponse)
                            // Both the top-level invitations and their direct children are
                            // collected, so a match one level deep is found, but deeper levels are
                            // not searched.
                            val nestedInvitations = resultInvitation.invitations.flatMap { invitationResponse ->
                                invitationResponse.invitations ?: emptyList()
                            }
                            invitations.addAll(resultInvitation.invitations)
                            invitations.addAll(nestedInvitations)
                        }
                    }

                    hideLoading(fragment)

                    // Order is kept, so a top-level invitation wins over a nested one with the
                    // same ids; if none matches, nothing navigates.
                    val foundInvitation = invitations.firstOrNull { it.eid == eid && it.pid == pid }
                    foundInvitation?.let { invitation ->
                        activateEvent(fragment, invitation.actcode, invitation.eid, invitation.pid, false)
                    }
                }
            }
        }
    }

    private fun activateEvent(fragment: Fragment, activationCode: String?, eid: String?, pid: String?, isDeeplink: Boolean) {
        // For deeplinks the fourth argument is null; otherwise SyncParams.isAnInvitation(true) is
        // passed.
        val action = SyncFragmentAction(activationCode, eid, pid, SyncParams.takeUnless { isDeeplink }?.isAnInvitation(true), null, isDeeplink)
        fragment.findNavController().navigate(action)
    }

    private fun hideLoading(fragment: Fragment) {
        (fragment.activity as? PrireRoActivity)?.toggleLoadingDialog(false)
    }

}
