package app.filters

/**
 * Holds filter keys, each mapped to its list of values.
 */
data class Filters(val filters: Map<String, List<String>>)
