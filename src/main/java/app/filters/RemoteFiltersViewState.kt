/*
 * Immutable state holding a loading flag, error text, filter values and selections per key, each
 * empty or false by default.
 */
package app.filters

data class RemoteFiltersViewState(
    val loading: Boolean = false,
    val error: String = "",
    val filters: Map<String, List<String>> = mapOf(),
    val selectedFilters: Map<String, List<String>> = mapOf(),
    val expandAll: Boolean = false
) {
    /**
     * A null argument keeps the current selections.
     */
    fun withSelectedFilters(selections: Map<String, List<String>>?) = RemoteFiltersViewState(
        loading = loading,
        error = error,
        filters = filters,
        selectedFilters = selections ?: selectedFilters
    )
}
