package repository

import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.StateFlow

/**
 * The invitations of the stored accounts, one response per account.
 */
interface EventsRepository {
    /** Null while loading or when no account's invitations could be loaded. */
    val results: StateFlow<List<InvitationResponse>?>

    suspend fun loadInvitations(accounts: List<DBAccount>): List<NetworkResult<InvitationResponse>>
}
