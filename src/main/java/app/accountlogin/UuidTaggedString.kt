/*
 * Page event holding a string tag; each instance gets a random UUID string.
 */
package app.accountlogin

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import java.util.UUID

class UuidTaggedString(val tag: String) : ActivationPageEvent(UUID.randomUUID().toString())
