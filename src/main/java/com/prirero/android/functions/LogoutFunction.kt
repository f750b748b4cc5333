/*
 * Logs the user out of the active event: execute deletes the event and the accounts matching its
 * eid and pid inside a coroutine on scope. It then asks the server to revoke the invitation token
 * of each deleted account that has one. A single listener with a shared AtomicInteger counts the
 * answers down. When the count reaches zero, or no account had a token, revokeActivation clears
 * the stored token, revokes the event's activation and navigates to the event list. Without an
 * active event nothing happens.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.lifecycle.map
import com.prirero.android.activation.data.account.AccountDataModel
import com.prirero.android.domain.PrireRoRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.events.eventlist.presentation.EventListFragment
import invitation.InvitationPresenter
import invitation.InvitationViewModel
import invitation.ResultMapper
import invitation.RevokeInvitationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import app.services.ServiceLocator
import app.branding.ComposeUtils
import app.branding.NavDocArguments
import app.services.AppContainer
import text.StringTable
import timber.log.Timber

class LogoutFunction(
    private val repository: PrireRoRepository = AppContainer.domainManagerProvider(),
    private val scope: CoroutineScope = AppContainer.scope
) : PrireRoFunction() {

    val accounts: Flow<List<DBAccount>>
        get() = repository.getAccountsFlow()
    /**
     * Resolved on each access from AppContainer.domainManagerProvider(), the same provider that
     * supplies the default repository.
     */
    val activeEvent: PrireRoEvent
        get() = AppContainer.domainManagerProvider().activeEvent

    /**
     * Runs in its own coroutine, so the revoke callbacks return at once. The stored token is
     * emptied before activation is revoked, and navigation comes only after both.
     */
    private fun revokeActivation(fragment: Fragment, event: PrireRoEvent) {
        scope.launch {
            repository.invitationToken.set("")
            repository.revokeActivation(event)
            showEventList(fragment)
        }
    }

    override fun execute(fragment: Fragment) {
        if (repository.hasActiveEvent()) {
            scope.launch {
                // The event is read once, so deletion, account removal and activation revocation
                // all act on the same event.
                val event = activeEvent
                repository.deleteEvent(event)
                val deletedAccounts = repository.deleteAccountsWithAppEidPid(event.eid, event.pid)
                // Uses the same non-null, non-empty test as revokeInvitationToken, so the counter
                // equals the number of revoke requests. For example, 3 deleted accounts with 2
                // tokens start the counter at 2, and the second callback brings it to 0.
                val pendingRevokes = AtomicInteger(deletedAccounts.count { !it.token.isNullOrEmpty() })
                if (pendingRevokes.get() > 0) {
                    // Results are observed on the fragment's view lifecycle owner.
                    revokeInvitationToken(deletedAccounts, InvitationViewModel(fragment.viewLifecycleOwner), object : RevokeInvitationListener {
                        // Both outcomes count toward revokeActivation, which runs once after every
                        // account with a token has answered, so a failed revoke is logged
                        // but never blocks logout. The same listener is shared by every account
                        // that has a token.
                        override fun onRevokeError(errorCode: Int?) {
                            Timber.w(StringTable.get(4942) + errorCode)
                            if (pendingRevokes.decrementAndGet() == 0) revokeActivation(fragment, event)
                        }

                        override fun onRevokeSuccess() {
                            if (pendingRevokes.decrementAndGet() == 0) revokeActivation(fragment, event)
                        }
                    })
                } else {
                    // No account had a token, so there is nothing to wait for.
                    revokeActivation(fragment, event)
                }
            }
        }
    }

    /**
     * Sends one revoke request per account with a token; accountsPresenter must be an
     * InvitationViewModel, or the cast throws.
     */
    fun revokeInvitationToken(accountsToDelete: List<DBAccount>, accountsPresenter: InvitationPresenter, revokeInvitationListener: RevokeInvitationListener) {
        accountsToDelete.forEach {
            if (!it.token.isNullOrEmpty()) {
                val presenter = accountsPresenter as InvitationViewModel
                val accountDataModel: AccountDataModel<*> = ServiceLocator.accountDataModel.value
                // Map the revoke result to the listener callbacks and observe it on the presenter's lifecycle
                val result = accountDataModel.revokeTokenInvitation(it.token ?: "")
                    .map(ResultMapper(revokeInvitationListener, 0))
                result.observe(presenter.lifecycleOwner, presenter.observer)
            }
        }
    }

    // navigate to EventsListFragment
    fun showEventList(fragment: Fragment) {
        // Copies parameters into a serializable LinkedHashMap under "params" and opens the event
        // list; with null parameters it navigates without them.
        val navController = ComposeUtils.findNavController(fragment)
        val navigation = EventListFragment.navDirection(false)
        parameters?.let {
            val args = LinkedHashMap<String, Any>(it)
            navigation.arguments.putSerializable("params", args)
        }
        navigation.run {
            navController.navigate(this, NavDocArguments.createDefaultExtras())
        }
    }
}
