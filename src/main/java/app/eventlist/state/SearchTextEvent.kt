/*
 * Wraps search text in a TranslationKey built from a freshly generated random UUID string.
 */
package app.eventlist.state

import java.util.UUID

class SearchTextEvent(val text: String) : TranslationKey(UUID.randomUUID().toString())
