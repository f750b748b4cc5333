/*
 * Deletes the current account, then each event installed from that account's invitations, and
 * finally queues a route action whose type depends on whether any account remains.
 */
package com.prirero.android.events.accounts.presentation

import accountevents.FirstKeyedAction
import accountevents.RouteAction
import accountevents.SecondKeyedAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal fun AccountEventsViewModel.onConfirmDeleteAccount() {
    viewModelScope.launch {
        val account =
            prireRoRepository.getAccountsFlow().firstOrNull()?.find {
                it.id == accountId
            }

        // If the account id is not among the stored accounts, nothing happens and the
        // delete-account dialog flag stays as it was.
        if (account != null) {
            prireRoRepository.deleteAccount(account)
            val accountData =
                eventsRepository.results.value?.firstOrNull {
                    it.account == account.id
                }
            // Invitations come from eventsRepository rather than from the deleted account, so
            // their eid-pid keys are still available after deleteAccount.
            val events = accountData?.invitations ?: emptyList()
            events.forEach {
                prireRoRepository.deleteEventWithEidPid("${it.eid}-${it.pid}")
            }

            mutableScreenState.update {
                // The action depends on whether any account is left after the deletion
                val accountCount = prireRoRepository.getAccountsFlow().firstOrNull()?.size ?: 0
                val action: RouteAction =
                    if (accountCount > 0) FirstKeyedAction() else SecondKeyedAction()
                it.copy(
                    viewModelEvents =
                    it.viewModelEvents +
                        action,
                    shouldShowDeleteAccountDialog = false,
                )
            }
        }
    }
}
