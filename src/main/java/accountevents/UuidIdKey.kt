package accountevents

import java.util.UUID

/**
 * Each instance passes a fresh random UUID to ScreenAction, regardless of value.
 */
class UuidIdKey(val value: String) : ScreenAction(UUID.randomUUID().toString())
