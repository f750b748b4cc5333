package accountevents

/**
 * The empty defaults stand for the state before any accounts have loaded.
 */
data class AccountsUiState(
    val accounts: List<AccountItem> = emptyList(),
    val viewModelEvents: List<Event?> = emptyList()
)
