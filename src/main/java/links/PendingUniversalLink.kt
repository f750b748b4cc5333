package links

/** A universal link waiting for its event: the event's eid and the shortlink to scan once it is active. */
data class PendingUniversalLink(val eid: String, val shortlink: String)
