package accountevents

import java.util.UUID

/**
 * Each instance passes a fresh random UUID to RouteAction, regardless of value.
 */
class UuidIdKey(val value: String) : RouteAction(UUID.randomUUID().toString())
