/*
 * Wraps an error message string in a TranslationKey built from a freshly generated random UUID
 * string.
 */
package app.eventlist.state

import java.util.UUID

class ErrorMessageEvent(val message: String) : TranslationKey(UUID.randomUUID().toString())
