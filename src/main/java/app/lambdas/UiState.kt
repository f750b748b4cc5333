/*
 * Immutable state whose defaults are no data, no error, not loading and online; only
 * shouldShowUserInitials must be passed.
 */
package app.lambdas

data class UiState(
        val data: Any? = null,
        val error: String? = null,
        val loading: Boolean = false,
        val refreshing: Boolean = false,
        val syncing: Boolean = false,
        val isOnline: Boolean = true,
        val shouldShowUserInitials: Boolean,
        val events: List<Any> = emptyList(),
)
