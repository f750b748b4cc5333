package app.collection

/** Lists keyed by id, filled while a query's rows are read. */
typealias ListMap<K, V> = java.util.HashMap<K, V>
