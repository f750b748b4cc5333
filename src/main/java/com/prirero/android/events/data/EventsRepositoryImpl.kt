/*
 * Posts an invitation for each account whose type ordinal is 0 or 1 and returns the results in
 * input order. Successful responses are also appended to the shared results flow. loadInvitations
 * resets that flow to null at the start of each run, so observers see null and then a growing
 * list.
 */
package com.prirero.android.events.data

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import app.services.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import com.prirero.android.models.InvitationResponse
import repository.EventsRepository

class EventsRepositoryImpl : EventsRepository {

    private val service = AppContainer.domainManagerProvider()

    /**
     * Null means no success has been recorded since the last reset; orEmpty turns it into an empty
     * list on the first success.
     */
    private val mutableResults = MutableStateFlow<List<InvitationResponse>?>(null)
    override val results: StateFlow<List<InvitationResponse>?> =
        mutableResults.asStateFlow()

    override suspend fun loadInvitations(accounts: List<DBAccount>): List<NetworkResult<InvitationResponse>> {
        mutableResults.update { null }
        val loaded = mutableListOf<NetworkResult<InvitationResponse>>()
        for (account in accounts) {
            // Only the first two account types (email and account logins) are processed
            when (account.type.ordinal) {
                0, 1 -> loaded.add(processEmailAndAccountLogin(account))
                else -> Unit
            }
        }
        return loaded
    }

    suspend fun processEmailAndAccountLogin(account: DBAccount): NetworkResult<InvitationResponse> =
        service.postInvitation(account.token ?: "").apply {
            when (this) {
                is NetworkResult.Success -> mutableResults.update { current ->
                    current.orEmpty().toMutableList().also { list -> list.add(data) }
                }

                is NetworkResult.Error -> if (this.httpCode == 401) {
                    service.deleteAccount(account)
                }

                else -> Unit
            }
        }
}
