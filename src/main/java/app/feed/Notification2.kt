/*
 * Typed notification data; the id defaults to a fresh random UUID.
 */
package app.feed

import java.util.UUID

data class Notification(val type: String, val data: Map<String, Any?>, val id: String = UUID.randomUUID().toString())
