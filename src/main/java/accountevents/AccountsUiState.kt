/*
 * Account ids and pending route actions for an accounts screen.
 */
package accountevents

data class AccountsUiState(
    val accounts: List<String?> = emptyList(),
    val viewModelEvents: List<RouteAction?> = emptyList()
)
