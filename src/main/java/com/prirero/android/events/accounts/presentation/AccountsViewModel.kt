/*
 * Builds the accounts screen state by merging locally queued route actions with the account list
 * from the domain manager, reducing each account to its id. The fragment observes screenState,
 * which starts eagerly in viewModelScope. handleEvent appends actions, and consumeEvent must
 * remove each one once it has been performed.
 */
package com.prirero.android.events.accounts.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prirero.android.domain.DomainManager
import com.prirero.android.domain.db.dto.DBAccount
import app.services.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import accountevents.AccountsUiState
import accountevents.RouteAction
import accessibility.AccessibilityAnnouncer
import kotlinx.coroutines.flow.update

class AccountsViewModel(
    repository: DomainManager = AppContainer.domainManagerProvider()
) : ViewModel() {

    val mutableState = MutableStateFlow(AccountsUiState())
    /**
     * This recomputes whenever either source emits, and the accounts field of mutableState is
     * always overwritten by the repository's ids.
     */
    val screenState: StateFlow<AccountsUiState> = combine(
        mutableState,
        repository.getAccountsFlow()
    ) { state, accounts -> state.copy(accounts = accounts.map(DBAccount::id)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AccountsUiState())

    val accessibility = AccessibilityAnnouncer()

    /** Queues a screen action; the fragment performs it and then consumes it. */
    fun handleEvent(event: RouteAction) = mutableState.update { it.copy(viewModelEvents = it.viewModelEvents + event) }

    /**
     * Only the first equal action is removed, so an action queued twice needs two consume calls.
     */
    fun consumeEvent(event: RouteAction) = mutableState.update { it.copy(viewModelEvents = it.viewModelEvents - event) }
}
