package cache

/** A cache slot identified by its numeric id (ValueConverter keeps slots 1000 and 1002). */
class PerformanceCache(@JvmField val id: Int)
