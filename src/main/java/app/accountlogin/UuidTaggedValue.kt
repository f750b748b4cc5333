/*
 * Page event holding a string value; each instance gets a random UUID string.
 */
package app.accountlogin

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import java.util.UUID

class UuidTaggedValue(val value: String) : ActivationPageEvent(UUID.randomUUID().toString())
