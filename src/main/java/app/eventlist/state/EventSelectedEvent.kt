/*
 * Wraps an EventRowInfo in a TranslationKey built from a freshly generated random UUID string.
 */
package app.eventlist.state

import app.eventlist.model.EventRowInfo
import java.util.UUID

class EventSelectedEvent(val event: EventRowInfo) : TranslationKey(UUID.randomUUID().toString())
