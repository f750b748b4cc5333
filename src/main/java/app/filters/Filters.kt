package app.filters

/**
 * Filter groups keyed by name, each with the list of values it offers.
 */
internal data class Filters(val filters: Map<String, List<String>>)
