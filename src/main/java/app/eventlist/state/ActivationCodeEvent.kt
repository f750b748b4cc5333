/*
 * Wraps an activation code string in a TranslationKey built from a freshly generated random UUID
 * string.
 */
package app.eventlist.state

import java.util.UUID

class ActivationCodeEvent(val value: String) : TranslationKey(UUID.randomUUID().toString())
